package com.belreto.en.RallaVikToDo.waiter.adapter;

import androidx.fragment.app.Fragment;

import com.belreto.en.RallaVikToDo.placestpv.PagoGrupalFragmentLand;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.waiter.PagoGrupalFragment;
import com.belreto.en.RallaVikToDo.waiter.PagoIndividualFragment;

/**
 * Provides the group payment page (the session flag picks the landscape or standard fragment) and
 * the individual payment page.
 */
public class PagosPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    int pageCount;

    public PagosPagerAdapter(androidx.fragment.app.FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;

    }


    @Override
    public Fragment getItem(int position) {
        // Page 0 is the group payment and page 1 the individual one; positions beyond them return
        // null, so pageCount must not exceed 2.
        switch (position) {
            case 0:
                if (ProfileManager.getInstance().getSession().getOrderId()) {
                    return new PagoGrupalFragmentLand();
                } else {
                    return new PagoGrupalFragment();

                }

            case 1:
                return new PagoIndividualFragment();

            default:
                return null;
        }


    }

    @Override
    public int getCount() {
        return this.pageCount;
    }
}
