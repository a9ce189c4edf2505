/*
 * Looks up a grid cell's icon and name views once per holder, so each later bind only fills them.
 */
package prirebex.gardengif.phframe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One cell of adview_listitem: the app's icon and name.
 */
public class AdViewHolderView extends RecyclerView.ViewHolder {
    /**
     * Package-private, so adapters in this package set these views directly.
     */
    ImageView appicon;
    TextView appname;

    public AdViewHolderView(View itemView) {
        super(itemView);
        appicon = (ImageView) itemView.findViewById(R.id.appicon);
        appname = (TextView) itemView.findViewById(R.id.appname);
    }
}
