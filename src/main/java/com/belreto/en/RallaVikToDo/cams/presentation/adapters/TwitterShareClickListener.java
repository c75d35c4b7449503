package com.belreto.en.RallaVikToDo.cams.presentation.adapters;

import android.content.Intent;
import android.view.View;

import app.feed.model.TwitterItem;

/**
 * Shares a tweet's text and address through the apps that accept plain text.
 */
class TwitterShareClickListener implements View.OnClickListener {
    final TwitterItem item;

    TwitterShareClickListener(TwitterItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        String text = item.getData() != null && item.getData().getText() != null
                ? item.getData().getText() + "\n" + item.getUri() : item.getUri();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        view.getContext().startActivity(Intent.createChooser(intent, null));
    }
}
