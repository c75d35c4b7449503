/*
 * Click handler for tiles of PersonalizedAdapter that starts the screen an item points to, chosen
 * by its priority. Priority 3 parses the item's location into a ViewConfig. For app id "qbtd2" it
 * launches another installed package's entry activity, passing the view id and the parsed
 * arguments as extras. Priorities 4 and 2 open the places list and the web view, and anything else
 * opens Personalizado_Activity. Unlike ListClickListener, it plays no animation.
 */
package com.belreto.en.RallaVikToDo.personalized;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.activity.WebViewCordovaActivity;
import com.belreto.en.RallaVikToDo.model.Activity6;
import com.belreto.en.RallaVikToDo.rallavik.PlacesActivity;
import com.belreto.en.RallaVikToDo.ui.Personalizado_Activity;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

import java.util.Map;

class SquareClickListener implements View.OnClickListener {

    final PersonalizedAdapter.SquareViewHolder holder;
    final Activity6 item;

    SquareClickListener(final PersonalizedAdapter.SquareViewHolder holder,
                        final Activity6 mTodo) {
        this.holder = holder;
        this.item = mTodo;

    }

    @Override
    public void onClick(View view) {
        if (item.getPriority() == 3) {
            String templateId = item.getSubject();
            // Items whose subject is this template id, the same id PersonalizedFragment
            // substitutes, start nothing. subject must be non-null.
            if (templateId.equals("F0B7B49D-B7BB-4715-9122-B2764F61403C") == false) {
                ViewConfig viewConfig = AppUtils2.parseUrl(item.getLocation());
                // Lowercased before matching, so "QBTD2" and "qbtd2" select the same case;
                // getAppId must be non-null.
                String appId = viewConfig.getAppId().toLowerCase();
                switch (appId) {
                    case "qbtd":
                        break;
                    case "qbtd2":
                        String packageName = "";

                        // getLaunchIntentForPackage returns null when no installed package with
                        // that name has a launcher entry, and the else branch covers that case.
                        Intent launchIntent = holder.adapter.mContext.getPackageManager().getLaunchIntentForPackage(packageName);
                        if (launchIntent != null) {
                            // NEW_TASK lets the launch start from a non-activity context;
                            // CLEAR_TOP and CLEAR_TASK are added on top of it.
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            launchIntent.putExtra("originType", 1);
                            launchIntent.putExtra("originID", item.getSubject());
                            launchIntent.putExtra("originTitle", item.getBody());
                            launchIntent.putExtra("view", viewConfig.getViewId());
                            // Arguments are copied after the fixed extras, so an argument named
                            // view, originType, originID or originTitle overwrites the value set
                            // above.
                            for (Map.Entry<String, String> entry : viewConfig.getArguments().entrySet()) {
                                launchIntent.putExtra(entry.getKey(), entry.getValue());
                            }
                            holder.adapter.mContext.startActivity(launchIntent);
                        } else {
                            holder.releaseContext(holder.adapter.mContext);
                        }
                        break;
                }
            }
        } else if (item.getPriority() == 4) {
            Intent intent = new Intent(holder.adapter.mContext, PlacesActivity.class);
            // location must be a decimal integer, or parseInt throws.
            intent.putExtra("categoryId", Integer.parseInt(item.getLocation()));
            intent.putExtra("location", "0,0");
            intent.putExtra("name", "Disponibilidad");
            intent.putExtra("type", "COLO");
            intent.putExtra("banner", "");
            intent.putExtra("favoritos", false);
            intent.putExtra("colonos", true);
            intent.putExtra("showFav", true);
            intent.putExtra("CUSTOMVIEW_ID", item.getTitle());
            holder.adapter.mContext.startActivity(intent);
        } else if (item.getPriority() == 2) {
            Intent intent = new Intent(holder.adapter.mContext, WebViewCordovaActivity.class);
            intent.putExtra("TAB_ACTIVITY", 30);
            intent.putExtra("URI_PARAM", item.getLocation());
            intent.putExtra("title", item.getBody());
            holder.adapter.mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(holder.adapter.mContext, Personalizado_Activity.class);
            intent.putExtra("P_URL", item.getLocation());
            intent.putExtra("P_TITLE", item.getBody());
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            holder.adapter.mContext.startActivity(intent);
        }
    }
}
