package com.belreto.en.RallaVikToDo.multiselectedialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.multiselectedialog.model.SelectableItem;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Pick several options (e.g. the documents of the settings screen) in the multi-select dialog. */
@RunWith(RobolectricTestRunner.class)
public class MultiSelectDialogTest {

    private final List<Object> picked = new ArrayList<>();
    private MultiSelectDialog dialog;
    private Dialog shown;

    private void open(int max) {
        MultiSelectDialog.selectedIds.clear();
        ArrayList<SelectableItem> items = new ArrayList<>(Arrays.asList(
                new SelectableItem(1, "Pasaporte"), new SelectableItem(2, "INE"), new SelectableItem(3, "Acta")));
        dialog = new MultiSelectDialog().setTitle("Documentos").setMaxSelection(max).setMinSelection(1)
                .setInitialSelectedIds(new ArrayList<>()).setItems(items)
                .setListener(new MultiSelectDialog.MultiSelectListener() {
                    @Override
                    public void onSelected(ArrayList<Integer> ids, ArrayList<String> names, String joined) {
                        picked.add(new ArrayList<>(ids));
                        picked.add(new ArrayList<>(names));
                    }

                    @Override
                    public void onCancel() {
                        picked.add("cancel");
                    }
                });
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog.show(host.getSupportFragmentManager(), "multi");
        shadowOf(Looper.getMainLooper()).idle();
        shown = dialog.getDialog();
    }

    private void tapRow(int position) {
        RecyclerView list = shown.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        picked.clear();
    }

    @Test
    public void tickedOptionsAreHandedToTheListenerOnDone() {
        open(0);
        tapRow(0);
        tapRow(2);
        shown.findViewById(R.id.done).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(Arrays.asList(1, 3), Arrays.asList("Pasaporte", "Acta")), picked);
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    @Test
    public void doneOutsideTheMinimumOrMaximumOnlyWarns() {
        open(1);
        shown.findViewById(R.id.done).performClick();
        String none = ShadowToast.getTextOfLatestToast();
        tapRow(0);
        tapRow(1);
        shown.findViewById(R.id.done).performClick();
        String tooMany = ShadowToast.getTextOfLatestToast();

        assertEquals(shown.getContext().getString(R.string.please_select_atleast) + " 1 "
                + shown.getContext().getString(R.string.option), none);
        assertEquals(shown.getContext().getString(R.string.you_can_only_select_upto) + " 1 "
                + shown.getContext().getString(R.string.option), tooMany);
        assertTrue(picked.isEmpty());
        assertTrue(shown.isShowing());
    }
}
