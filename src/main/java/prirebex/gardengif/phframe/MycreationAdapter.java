/*
 * Backs a list of saved GIF files given as path strings, showing each file animated and marking
 * selected rows. getView recycles rows through ViewHolder, decodes the file at that position and
 * shows myImg1 only when that position is in mSelectedItemsIds. The selection methods change that
 * sparse array and call notifyDataSetChanged so visible rows redraw. remove also deletes the file
 * from storage. Selections are kept by list position, not by path.
 */
package prirebex.gardengif.phframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class MycreationAdapter extends ArrayAdapter<String> {

    LayoutInflater inflater;
    Context myContext;
    /**
     * The same list given to super, so removing from DataList also changes what ArrayAdapter
     * reports.
     */
    List<String> DataList;
    SharedPreferences myPref;
    private String[] filepath;
    /**
     * Holds only selected positions mapped to true; deselected ones are deleted rather than set to
     * false, so size() equals the selection count.
     */
    private SparseBooleanArray mSelectedItemsIds;

    public MycreationAdapter(Context context, int resourceId, List<String> l) {
        super(context, resourceId, l);
        mSelectedItemsIds = new SparseBooleanArray();
        myContext = context;
        DataList = l;
        inflater = LayoutInflater.from(myContext);
        myPref = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    @SuppressLint("NewApi")

    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        // A row is inflated only when no recycled view is offered; otherwise the holder in the tag
        // supplies the child views without another findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_mycreation, null);

            holder.myImg1 = (ImageView) convertView.findViewById(R.id.myImage2);
            holder.myGif_Disp = (GifImageView) convertView.findViewById(R.id.myGif_Disp);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {

            Uri imageUri = Uri.fromFile(new File(DataList.get(position)));
            int img_width = myPref.getInt("screenWidth", 480);
            int fix_width = img_width / 2;
            int fix_w = (fix_width * 3) / 100;
            int final_width = (fix_width - fix_w);
            int final_height = (final_width * 1920) / 1080;

            File one = new File(DataList.get(position));

            GifDrawable d;
            try {
                // The file is decoded on every bind. If it cannot be read, the row shows no image.
                d = new GifDrawable(one);
                holder.myGif_Disp.setImageDrawable(d);
            } catch (IOException e) {
                holder.myGif_Disp.setImageDrawable(null);
                e.printStackTrace();
            }

            // get returns false for an absent position; the else branch is needed because a
            // recycled row may still show the marker from an earlier position.
            if (mSelectedItemsIds.get(position)) {

                holder.myImg1.setVisibility(View.VISIBLE);
                // noFade stops Picasso's fade-in each time the row is redrawn.
                Picasso.with(myContext).load(R.drawable.selected_bg).noFade().into(holder.myImg1);

            } else {

                holder.myImg1.setVisibility(View.GONE);
            }


        } catch (Exception e) {
        }



        return convertView;
    }



    /**
     * Removes the path from the list, deletes that file on disk and refreshes the list.
     */
    @Override
    public void remove(String object) {

        DataList.remove(object);
        File f = new File(object);
        f.delete();
        notifyDataSetChanged();
    }

    public List<String> getMyList() {
        return DataList;
    }

    /**
     * Flips one row: an absent position becomes selected, and a selected one is cleared.
     */
    public void toggleSelection(int position) {
        selectView(position, !mSelectedItemsIds.get(position));
    }


    /**
     * Installs a fresh array, so an array obtained earlier from getSelectedIds keeps the old
     * selection.
     */
    public void removeSelection() {
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }


    public void selectView(int position, boolean value) {
        if (value) {
            mSelectedItemsIds.put(position, value);
        } else {
            mSelectedItemsIds.delete(position);
        }
        notifyDataSetChanged();
    }


    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }


    /**
     * Returns the live array, so the caller sees later changes made through selectView.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }



    /**
     * getView binds only myImg1 and myGif_Disp.
     */
    private class ViewHolder {
        ImageView myImg, myImg1;
        GifImageView myGif_Disp;
        TextView txt_detail;
    }

}
