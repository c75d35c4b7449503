/*
 * Binds news items into rows with a header, an abstract and an image. An empty picture string
 * shows the default section image; otherwise Picasso loads the URL with that same placeholder and
 * a separate error image. Each row's layout gets a NewsItemClickListener holding the holder, the
 * context and the item. The holder also offers showWebDialog, which opens a full-screen dialog
 * hosting a WebView. Its client keeps link navigation inside that WebView.
 */
package com.belreto.en.RallaVikToDo.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.model.NewsItem;
import com.belreto.qbitsapp.todo.cams.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/** Adapter para la lista de noticias
 *
 */
public class NewsFeedAdapter extends RecyclerView.Adapter<NewsFeedAdapter.NewsViewHolder> {

    /**
     * Kept by reference, not copied, so a change the caller makes shows only after a notify call.
     */
    List<NewsItem> newsList;
    Context context;

    public NewsFeedAdapter(Context context, List<NewsItem> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int idx) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);

        return new NewsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {

        NewsItem newsItem = newsList.get(position);
        holder.bind(newsItem,context);

    }



    public class NewsViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView bodyText;
        public ImageView imageView;
        private LinearLayout layout;



        public NewsViewHolder(View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.txt_titulo_news);
            bodyText = (TextView) itemView.findViewById(R.id.txt_news);
            imageView = (ImageView) itemView.findViewById(R.id.img_news);
            layout = (LinearLayout) itemView.findViewById(R.id.layout_newsfeed);

        }

        public void bind(NewsItem newsItem,Context context){
            // Any exception here is swallowed without a log. If getNewsPic returns null, for
            // example, isEmpty throws and the row keeps the header and abstract but not a new
            // image or click listener.
            try {

                titleText.setText(newsItem.getHeader());
                bodyText.setText(newsItem.getAbstractText());

                if(newsItem.getNewsPic().isEmpty()){

                    imageView.setImageResource(R.drawable.seccion_default);
                }else{
                    // The placeholder shows while loading; the error image replaces it if the load
                    // fails.
                    Picasso.get().load(newsItem.getNewsPic())
                            .placeholder(R.drawable.seccion_default)
                            .error(R.drawable.icos_phpicture)
                            .into(imageView);

                }
                // A new listener per bind ties the click to the item this row shows now.
                layout.setOnClickListener(new NewsItemClickListener(this,context,newsItem));

            }catch (Exception e){

            }
        }

        /**
         * Builds a new dialog on each call, so repeated calls stack separate dialogs.
         */
        void showWebDialog(Context context, String url) {
            Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.dialog_webview);
            WebView wv = (WebView)dialog.findViewById(R.id.dialog_webview);
            wv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            wv.setBackgroundColor(Color.TRANSPARENT);
            wv.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            wv.loadUrl(url);
            wv.setWebViewClient(new DialogWebViewClient());

            // The window's current attributes are copied first so that only width and height
            // change, both set to match parent so the dialog fills the screen.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);
            // The slide animation runs as the dialog window appears and disappears.
            dialog.getWindow().setWindowAnimations(R.style.CustomAnimations_slide);
            dialog.show();
        }

        private class DialogWebViewClient extends WebViewClient {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        }
    }
}
