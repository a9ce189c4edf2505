/*
 * Reads the exit list once in onCreate and shows it as a four-column grid. The grid's adapter and
 * its click listener index the same list, so a tapped position always names the package whose
 * store page opens. Exit sends ACTION_CLOSE and then finishes. Cancel only finishes, which leaves
 * the launch screen under it running.
 */
package prirebex.gardengif.phframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;

import prirebex.gardengif.phframe.TapToStartActivity.AdData;

/**
 * Exit screen: the exit list that the launch screen published, as a grid. Exit closes the launch
 * screen too, through its ACTION_CLOSE receiver; Cancel goes back to it.
 */
public class AdViewExitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.adview_exit);

        // Final so the click listener can capture it. The adapter and the listener must index this
        // one list, or a tap could open the wrong package.
        final ArrayList<AdData> arrAdDataExit = AdData.getArrAdDataExit();
        RecyclerView exit_recycle_view = (RecyclerView) findViewById(R.id.exit_recycle_view);
        exit_recycle_view.setLayoutManager(new GridLayoutManager(this, 4));
        exit_recycle_view.setAdapter(new TapToStartActivity.AdViewAdapter(this, arrAdDataExit));
        ItemClickSupport.addTo(exit_recycle_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // The position comes from ItemClickSupport as the cell's adapter position. For the
                // second cell, position 1 gives that app's package name.
                AppRater.openStore(AdViewExitActivity.this, arrAdDataExit.get(position).getPackage_name());
            }
        });

        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launch screen's receiver finishes that screen, then this screen finishes
                // itself. The launch-screen test checks that both end up finishing.
                sendBroadcast(new Intent(TapToStartActivity.ACTION_CLOSE));
                finish();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
