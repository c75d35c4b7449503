/*
 * Lets the user pick several students from the "temp" list who are not already in the "students"
 * list, matched by school student id, and returns the picks under "lista" with the caller's result
 * code. onCreate works out availableStudents once and gives it to the adapter. selectionState
 * records the checked positions, and the accept action reads them back by index into
 * availableStudents.
 */
package com.belreto.en.RallaVikToDo.school;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.model.SyncInfo;
import com.belreto.en.RallaVikToDo.school.adapters.StudentsSelectionAdapter;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;
import selection.recycler.multi.core.ContactSelection;

import java.util.ArrayList;

public class SelectStudents extends AppCompatActivity {
    private TextView titleText;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private int resultCode = 100;
    /**
     * Shared with the adapter, which records the checked positions in it; the accept action
     * queries it by position.
     */
    private ContactSelection selectionState = new ContactSelection();
    private ArrayList<SyncInfo> students;
    /**
     * Rebuilt on each accept from the checked positions; it starts as the empty list the adapter
     * is built with.
     */
    private ArrayList<SyncInfo> selectedStudents = new ArrayList<>();
    private ArrayList<SyncInfo> tempStudents = new ArrayList<>();
    /**
     * Students from "temp" whose id matches no enrolled student; the positions in selectionState
     * refer to this list.
     */
    private ArrayList<SyncInfo> availableStudents = new ArrayList<>();
    private StudentsSelectionAdapter adapter = new StudentsSelectionAdapter(selectedStudents, selectionState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_contact_select_mount);

        titleText = findViewById(R.id.bartitle);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        titleText = findViewById(R.id.bartitle);
        AppUtils2.configureActionBar(getSupportActionBar());
        titleText.setText(getResources().getString(R.string.contacts));

        LinearLayout todoContenedor = findViewById(R.id.fondo);
        new ThemeBackgroundHelper(toolbar, todoContenedor, 1);

        AppUtils2.runStartupChecks(this);

        Intent intent = getIntent();
        // Both extras must be present, because the loops below iterate both lists.
        this.students = (ArrayList<SyncInfo>) intent.getSerializableExtra("students");
        this.tempStudents = (ArrayList<SyncInfo>) intent.getSerializableExtra("temp");
        this.resultCode = intent.getIntExtra("intresult", 100);

        recyclerView = findViewById(R.id.recyclerSelector);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ListDividerDecoration(this));
        recyclerView.setAdapter(adapter);

        boolean isEnrolled = false;

        // Keeps each temp student whose school student id matches no enrolled student. For
        // example, temp ids A, B, C with B enrolled leave A and C available. Every enrolled entry
        // is scanned for each temp student.
        for (SyncInfo st : this.tempStudents) {
            isEnrolled = false;

            for (SyncInfo stEnrolled : this.students) {
                if (stEnrolled.getSchoolStudentId().equals(st.getSchoolStudentId())) {
                    isEnrolled = true;
                }
            }

            if (!isEnrolled) {
                this.availableStudents.add(st);
            }
        }

        adapter.refreshRoster(availableStudents);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.meeting, menu);

        MenuItem menuItem = menu.findItem(R.id.aceptar);
        menuItem.setTitle(getResources().getString(R.string.agregar));
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.selectedStudents = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (itemId == R.id.aceptar) {
            this.selectedStudents = new ArrayList<SyncInfo>();

            // Walks positions downward from availableStudents.size() and collects those marked
            // selected, so selectedStudents ends up in reverse display order.
            for (int i = this.availableStudents.size(); i >= 0; i--) {
                if (this.selectionState.isSelected(i, 0l)) {
                    this.selectedStudents.add(this.availableStudents.get(i));
                }
            }

            // An empty selection shows a toast and keeps the screen open.
            if (this.selectedStudents == null || this.selectedStudents.size() == 0) {
                Toast.makeText(this, getResources().getString(R.string.toast_add_user), Toast.LENGTH_SHORT).show();
            } else {
                Intent i = new Intent();
                i.putExtra("lista", this.selectedStudents);
                // The caller's code from "intresult" (default 100) is returned as the result code,
                // and the list goes back as a Serializable extra.
                setResult(resultCode, i);
                finish();
            }

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
