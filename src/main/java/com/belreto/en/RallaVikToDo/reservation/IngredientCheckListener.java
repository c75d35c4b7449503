/*
 * Keeps an ExpandableExtrasAdapter's selectedIngredients and selectedExtras lists in step with one
 * option's checkbox in the group at the given position. In the INGREDIENTES group a checked box
 * removes the option and an unchecked box adds it back. In the EXTRAS group checking adds the
 * option and unchecking removes it. Any other group title changes neither list.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.view.View;
import android.widget.CheckBox;

import com.belreto.en.RallaVikToDo.rallavik.model.Options;

class IngredientCheckListener implements View.OnClickListener {
    final Options ingredient;
    final ExpandableExtrasAdapter owner;
    final int position;

    IngredientCheckListener(ExpandableExtrasAdapter expandableExtrasAdapter, int position, Options options) {
        this.owner = expandableExtrasAdapter;
        this.position = position;
        this.ingredient = options;
    }

    @Override
    public void onClick(View view) {
        CheckBox cb = (CheckBox) view;
        // The group title, not the position, decides which list is edited.
        String headerTitle = this.owner.groups.get(this.position);
        int cont = 0;
        if (cb.isChecked()) {
            if (headerTitle.equals("INGREDIENTES")) {
                // A linear scan finds the index of the first entry whose getSecondValue matches
                // this option, and cont stops there. For example, a match at the third entry
                // leaves cont at 2, and remove(2) then deletes by index because cont is an int.
                for (Options ingred : this.owner.selectedIngredients) {
                    if (ingred.getSecondValue() == this.ingredient.getSecondValue())
                        break;
                    cont++;
                }
                this.owner.selectedIngredients.remove(cont);
            } else if (headerTitle.equals("EXTRAS")) {
                this.owner.selectedExtras.add(this.ingredient);
            }
        } else {
            if (headerTitle.equals("INGREDIENTES")) {
                this.owner.selectedIngredients.add(this.ingredient);
            } else if (headerTitle.equals("EXTRAS")) {
                // This uses the same index scan as the INGREDIENTES branch, applied here to the
                // extras list.
                for (Options ingred : this.owner.selectedExtras) {
                    if (ingred.getSecondValue() == this.ingredient.getSecondValue())
                        break;
                    cont++;
                }
                this.owner.selectedExtras.remove(cont);
            }
        }
    }
}
