/*
 * Renders one block of content as an Android view. buildView picks an ImageView or a TextView by
 * the type set in the constructor, so a bitmap fragment is always an image and a string fragment
 * is always text.
 */
package sk.selsavo.framework.ui.components;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import sk.selsavo.framework.ui.Component;

/**
 * A block of content: a text, or an image given as a bitmap or as a drawable id.
 */
public class Fragment extends Component {

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;

    private final int type;
    private String content = "";
    private Bitmap bitmap;
    /**
     * -1 means there is no drawable resource. buildView loads the resource only when no bitmap is
     * set and the id differs from -1.
     */
    private int imageId = -1;

    public Fragment(Bitmap bitmap) {
        this.type = TYPE_IMAGE;
        this.bitmap = bitmap;
    }

    public Fragment(String content) {
        this.type = TYPE_TEXT;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public int getImageId() {
        return imageId;
    }

    @Override
    protected android.view.View buildView(ViewGroup parent) {
        if (type == TYPE_IMAGE) {
            ImageView image = new ImageView(parent.getContext());
            image.setAdjustViewBounds(true);
            // A null bitmap, which Information passes for an image it cannot decode, leaves the
            // ImageView empty unless a resource id is set.
            if (bitmap != null) {
                image.setImageBitmap(bitmap);
            } else if (imageId != -1) {
                image.setImageResource(imageId);
            }
            return image;
        }
        // Any fragment not of the image type gets a padded TextView in the component's text color.
        TextView text = new TextView(parent.getContext());
        text.setText(content);
        text.setTextColor(getTextColor());
        text.setPadding(8, 4, 8, 4);
        return text;
    }
}
