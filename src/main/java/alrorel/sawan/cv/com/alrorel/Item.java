package alrorel.sawan.cv.com.alrorel;

import android.graphics.Bitmap;

/**
 * One channel of the grid: its icon, its title and the URL of its stream.
 */
public class Item {

    private Bitmap image;
    private String title;
    private String url;

    public Item(Bitmap image, String title, String url) {
        this.image = image;
        this.title = title;
        this.url = url;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
