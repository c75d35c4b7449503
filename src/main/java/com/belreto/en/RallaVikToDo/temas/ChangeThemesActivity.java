package com.belreto.en.RallaVikToDo.temas;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.contactos.events.ContactsUpdateEvent;
import com.belreto.en.RallaVikToDo.temas.adapters.AdapterThemes;
import com.belreto.en.RallaVikToDo.temas.events.ThemeResponse;
import com.belreto.en.RallaVikToDo.temas.events.ThemeResponseList;
import com.belreto.en.RallaVikToDo.ui.RecyclerItemClickListener;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.cams.R;

import app.resources.ImageDownloader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lists the themes (opened from the settings screens). ThemeListLoader fills the list from the
 * cached theme rows or asks CloudApi.getThemes, whose ThemeResponseList arrives here; a tapped row
 * opens ChangeThemesPreviewActivity through ThemeItemClickAdapter.
 */
public class ChangeThemesActivity extends AppCompatActivity {

    ArrayList<ThemeResponse> lista = new ArrayList<>();
    AdapterThemes adapter;
    /**
     * Shown until the list has loaded.
     */
    View validate;
    private ProgressDialog progressDialog;
    private final ExecutorService downloadExecutor = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_themes);
        validate = findViewById(R.id.validate);
        RecyclerView themeList = findViewById(R.id.recycler_themes);
        themeList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterThemes(this, lista);
        themeList.setAdapter(adapter);
        themeList.addOnItemTouchListener(new RecyclerItemClickListener(this, themeList, new ThemeItemClickAdapter(this)));
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();
        EventBus.getDefault().register(this);
        runOnUiThread(new ThemeListLoader(this));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        downloadExecutor.shutdown();
        super.onDestroy();
    }

    final void cancelProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows the themes from the server and caches each logo as a theme row (ImageDownloader mode
     * 0), which ThemeListLoader reads on the next visit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ThemeResponseList event) {
        List<ThemeResponse> temas = event.getTemas();
        lista.clear();
        lista.addAll(temas);
        for (int i = 0; i < temas.size(); i++) {
            ThemeResponse theme = temas.get(i);
            downloadExecutor.execute(new ImageDownloader(i, theme.getThemeID(), theme.getThemeLogo(),
                    AppUtils.getAppMediaDir().getAbsolutePath(), theme.getThemeName(), new Handler(), 0));
        }
        validate.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        cancelProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactsUpdateEvent event) {
        cancelProgress();
        Toast.makeText(this, event.getMsg(), Toast.LENGTH_SHORT).show();
    }
}
