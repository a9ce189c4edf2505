/*
 * Lists the .gif files from a folder named after the app at the external storage root and gives
 * their paths to MycreationAdapter, which also tracks the selection. In multi-choice mode each
 * check change flips the adapter's own record, and Delete removes the selected entries from the
 * highest position down. The home test shows this removal also deletes the files. Ending the
 * action mode clears the selection.
 */
package prirebex.gardengif.phframe;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;

/**
 * The GIFs saved in the creations folder, as a grid. A long press starts multi-select; Delete
 * removes the selected files.
 */
public class MyCreationActivity extends AppCompatActivity {

    MycreationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycreation);

        // listFiles gives no fixed order, so grid order follows whatever order the file system
        // returns.
        ArrayList<String> arrGifs = new ArrayList<String>();
        // listFiles gives null when the folder is missing.
        File[] files = new File(Environment.getExternalStorageDirectory(), UtillConstant.app_name).listFiles();
        if (files != null) {
            for (File file : files) {
                // The match is case-sensitive: x.GIF and notes.txt are both left out.
                if (file.getName().endsWith(".gif")) {
                    arrGifs.add(file.getPath());
                }
            }
        }
        adapter = new MycreationAdapter(this, R.layout.list_item_mycreation, arrGifs);

        GridView grid_mycreation = (GridView) findViewById(R.id.grid_mycreation);
        grid_mycreation.setAdapter(adapter);
        grid_mycreation.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        grid_mycreation.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                // toggleSelection ignores checked, so the adapter's record flips on each callback.
                // Its count titles the action bar: two checked cells give "2 selected".
                adapter.toggleSelection(position);
                mode.setTitle(adapter.getSelectedCount() + " selected");
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Delete is the only item, and onActionItemClicked never looks at which item was
                // clicked.
                menu.add("Delete");
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // False because the menu is not changed after creation.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // Selection is keyed by position and its keys are sorted, so removing from the
                // highest position down leaves the lower positions pointing at their files.
                SparseBooleanArray selected = adapter.getSelectedIds();
                // For example, with positions 0 and 2 selected, position 2 goes first and then 0.
                // Removing 0 first would move the file at 2 to position 1.
                for (int i = selected.size() - 1; i >= 0; i--) {
                    adapter.remove(adapter.getItem(selected.keyAt(i)));
                }
                // Finishing the mode calls onDestroyActionMode, which clears the adapter's
                // selection.
                mode.finish();
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Also runs when the user leaves the mode without deleting, so a later selection
                // starts empty.
                adapter.removeSelection();
            }
        });
    }
}
