/*
 * Turns each Item of the list into one grid cell. getView inflates the layout only when the grid
 * offers no recycled cell, then fills that cell's image and text views from the Item at the
 * position.
 */
package alrorel.sawan.cv.com.alrorel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each channel of the grid as a cell of the given layout, with its icon and its title.
 */
public class CustomGridViewAdapter extends ArrayAdapter<Item> {

    /**
     * The layout inflated for new cells; it must contain the item_image and item_text views.
     */
    private int layoutResourceId;

    public CustomGridViewAdapter(Context context, int layoutResourceId, ArrayList<Item> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // Passing false uses the parent's layout params without attaching the view, since the
            // grid adds the returned view itself.
            row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        }
        Item item = getItem(position);
        ((ImageView) row.findViewById(R.id.item_image)).setImageBitmap(item.getImage());
        ((TextView) row.findViewById(R.id.item_text)).setText(item.getTitle());
        return row;
    }
}
