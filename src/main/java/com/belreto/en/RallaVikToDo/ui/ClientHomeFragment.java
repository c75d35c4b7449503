package com.belreto.en.RallaVikToDo.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.adapter.ClientHomeAdapter;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.events.ItemEvent;
import com.belreto.en.RallaVikToDo.model.HomeItem;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.resources.ControlResources;

/**
 * Client home feed: ClientHomeRefreshTask shows the cached home items or asks the server for them;
 * the server's items arrive as an ItemEvent, are cached and shown.
 */
public class ClientHomeFragment extends Fragment {

    RecyclerView homeList;
    ClientHomeAdapter homeAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_client_home, container, false);
        homeList = view.findViewById(R.id.recycle_clienthome);
        homeList.setLayoutManager(new LinearLayoutManager(getContext()));
        requireActivity().runOnUiThread(new ClientHomeRefreshTask(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Caches the server's home items under the home resource id, so the next refresh reads them
     * from the table, and shows them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeReceived(ItemEvent event) {
        List<HomeItem> items = event.item.getHomeData().getHomeItems();
        long now = AppUtils.currentTimeMillis();
        for (HomeItem item : items) {
            DatabaseHelper.getControlResourcesTable().insert(new ControlResources("", "ADC55E70-06D2-11E8-BA89-0ED5F89F718B",
                    item.getId(), item.getTitle(), item.getMessage(), Integer.parseInt(item.getOrder()),
                    "", "", "", "", "", "", "", "", "", "", now, now));
        }
        homeAdapter = new ClientHomeAdapter(getContext(), items);
        homeList.setAdapter(homeAdapter);
    }
}
