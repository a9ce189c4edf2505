/*
 * Reads every stored frame from DbHelper once at creation into arrFrames. The thumbnail adapter
 * and the tap listener both index that list by position. Thumbnails load from each frame's hover
 * URL and the large view from its image URL, both through Picasso. Frames stored after onCreate
 * appear only when the screen is created again.
 */
package prirebex.gardengif.phframe;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The frames that GetCardService stored, as a grid of thumbnails. A tap shows that frame large
 * above the grid.
 */
public class Mountain_SecondActivity extends AppCompatActivity {

    ImageView img_frame;
    /**
     * The order is ascending frame id, so grid position p shows the (p+1)th frame found.
     */
    ArrayList<LoveItem> arrFrames = new ArrayList<LoveItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        img_frame = (ImageView) findViewById(R.id.img_frame);

        // The server numbers its frames from 1, so the stored rows hold ids 1 to the row count.
        DbHelper dbHelper = new DbHelper(this);
        // The count is read once. The loop depends on ids running without gaps from 1: with only
        // rows 2 and 3 stored, the count is 2, ids 1 and 2 are read, and only frame 2 shows, since
        // getLoveGIF returns an empty list for a missing id.
        for (int frame_id = 1, count = dbHelper.checkData(); frame_id <= count; frame_id++) {
            arrFrames.addAll(dbHelper.getLoveGIF(frame_id));
        }

        RecyclerView frame_recycle_view = (RecyclerView) findViewById(R.id.frame_recycle_view);
        frame_recycle_view.setLayoutManager(new GridLayoutManager(this, 4));
        frame_recycle_view.setAdapter(new FrameAdapter());
        ItemClickSupport.addTo(frame_recycle_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // A new load into img_frame replaces the one before, because Picasso cancels any
                // earlier request for the same target. Tapping the second cell shows frame 2's
                // image URL.
                Picasso.with(Mountain_SecondActivity.this).load(arrFrames.get(position).getImage_url()).into(img_frame);
            }
        });
    }

    /**
     * Binds each frame's thumbnail into an adview_listitem cell, without a name.
     */
    class FrameAdapter extends RecyclerView.Adapter<AdViewHolderView> {

        @Override
        public AdViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adview_listitem, parent, false);
            return new AdViewHolderView(v);
        }

        @Override
        public void onBindViewHolder(AdViewHolderView holder, int position) {
            // The hover URL serves as the thumbnail. Picasso cancels a recycled holder's earlier
            // load, so a reused cell does not briefly show another frame.
            Picasso.with(Mountain_SecondActivity.this).load(arrFrames.get(position).getHover_url()).into(holder.appicon);
            // Hidden on every bind, because this adapter never fills the name view.
            holder.appname.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return arrFrames.size();
        }
    }
}
