/*
 * Click handler with an empty onClick, set on VehicleListAdapter row labels so taps on a label
 * have no effect.
 */
package com.belreto.en.RallaVikToDo.searchdialog.adapter;

import android.view.View;

    class NoOpContactListener implements View.OnClickListener
      {
          final VehicleListAdapter adapter;
          NoOpContactListener(VehicleListAdapter adapter)
          {
	      this.adapter=adapter;
          }

          @Override
	  public void onClick(View v)
	  {
	  }
     }
