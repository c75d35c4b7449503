/*
 * Bridges the interior design selector's quantity callback to the decoration screen: each onAction
 * hands the chosen entity and quantity unchanged to the activity's addToCart.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import com.belreto.en.RallaVikToDo.interiordesign.InteriorDesignSelector;
import com.belreto.en.RallaVikToDo.rallavik.entity.MotionEntity;

import org.jetbrains.annotations.NotNull;

class InteriorDesignSelectionListener implements InteriorDesignSelector.QuantityListener {
    final DecorationCardActivity activity;

    InteriorDesignSelectionListener(DecorationCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(@NotNull MotionEntity entity, int quantity) {
        this.activity.addToCart(entity, quantity);
    }
}
