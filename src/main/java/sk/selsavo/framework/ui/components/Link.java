/*
 * Builds and updates the row view for one clickable list entry: an optional picture, a title, an
 * HTML description with emoticon images, and a value, each over an optional background and text
 * colour. getView(ViewGroup) inflates the layout through the superclass and applies every stored
 * field, hiding any part whose field is empty or unset. Each setter stores its field and, if
 * getView() already returns a view, also updates that view at once. The stored fields are what
 * later getView(ViewGroup) calls apply again.
 */
package sk.selsavo.framework.ui.components;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.R;

public class Link extends Clickable {

	private String title;

	private String description;

	/**
	 * -1 means no background resource is set; imageId below uses the same sentinel.
	 */
	private int backgroundImageId = -1;
	
	private String backgroundColor = null;

	private String textColor = null;

	private String value;

	private int imageId = -1;

	public String getTitle() {
		return title;
	}

	public String getValue() {
		return value;
	}

	@Override
	public View getView(ViewGroup viewGroup) {
		View view = super.getView(viewGroup);

		// The resource is applied before the colour, so when both are set the colour replaces it.
		if (backgroundImageId != -1) {
			view.setBackgroundResource(backgroundImageId);			
		}

		if (backgroundColor != null) {
			// Color.parseColor throws IllegalArgumentException for a string it cannot parse, for
			// example "#12" or "blue-ish".
			view.setBackgroundColor(Color.parseColor(backgroundColor));
		}

		if (imageId != -1) {
			((ImageView) view.findViewById(R.id.picture))
					.setImageResource(imageId);
		} else {
			// With imageId still -1 the picture is removed from the layout, not just left blank.
			view.findViewById(R.id.picture).setVisibility(View.GONE);
		}

		if (title != null && !title.equals("")) {
			view.findViewById(R.id.text).setVisibility(View.VISIBLE);
			((TextView) view.findViewById(R.id.text)).setText(title);
			((TextView) view.findViewById(R.id.text)).setSelected(true);

			if (textColor != null)
				((TextView) view.findViewById(R.id.text))
						.setTextColor(Color.parseColor(textColor));
		} else {
			view.findViewById(R.id.text).setVisibility(View.GONE);
		}

		if (description != null && !description.equals("")) {
			view.findViewById(R.id.description).setVisibility(View.VISIBLE);
			((TextView) view.findViewById(R.id.description))
					.setText(getDescription((TextView) view
							.findViewById(R.id.description)));

			if (textColor != null)
				((TextView) view.findViewById(R.id.description))
						.setTextColor(Color.parseColor(textColor));
		} else {
			view.findViewById(R.id.description).setVisibility(View.GONE);
		}

		if (value != null && !value.equals("")) {
			view.findViewById(R.id.value).setVisibility(View.VISIBLE);
			((TextView) view.findViewById(R.id.value)).setText(value);

			if (textColor != null)
				((TextView) view.findViewById(R.id.value))
						.setTextColor(Color.parseColor(textColor));
		} else {
			view.findViewById(R.id.value).setVisibility(View.GONE);
		}

		return view;
	}

	/**
	 * Passing -1 only updates the field; a background already on a live view is left in place.
	 */
	public void setBackgroundImageId(int backgroundImageId) {
		this.backgroundImageId = backgroundImageId;

		View view = getView();
		if (view != null && backgroundImageId != -1) {
			view.setBackgroundResource(backgroundImageId);
		}
	}
	
	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;

		View view = getView();
		if (view != null && backgroundColor != null) {
			view.setBackgroundColor(Color.parseColor(backgroundColor));
		}
	}

	/**
	 * A null colour only clears the field; a live view keeps its current text colours.
	 */
	public void setTextColor(String textColor) {
		this.textColor = textColor;

		View view = getView();
		if (view != null && textColor != null) {
			((TextView) view.findViewById(R.id.text)).setTextColor( Color.parseColor(textColor));
			((TextView) view.findViewById(R.id.description)).setTextColor(Color.parseColor(textColor));
			((TextView) view.findViewById(R.id.value)).setTextColor( Color.parseColor(textColor));
		}
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;

		View view = getView();
		if (view != null) {
			if (imageId != -1) {
				view.findViewById(R.id.picture).setVisibility(View.VISIBLE);
				((ImageView) view.findViewById(R.id.picture))
						.setImageResource(imageId);
			} else {
				view.findViewById(R.id.picture).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Works only while a view exists and imageId is not -1. The drawable is set as the picture's
	 * background and is not kept in a field, so a later getView(ViewGroup) does not apply it
	 * again.
	 */
	public void setImage(Drawable drawable) {
		View view = getView();
		if (view != null && imageId != -1)
			((ImageView) view.findViewById(R.id.picture))
					.setBackgroundDrawable(drawable);
	}

	/**
	 * Unlike getView, this does not apply textColor or mark the title selected.
	 */
	public void setTitle(String title) {
		this.title = title;

		View view = getView();
		if (view != null) {
			if (title != null && !title.equals("")) {
				view.findViewById(R.id.text).setVisibility(View.VISIBLE);
				((TextView) view.findViewById(R.id.text)).setText(title);
			} else {
				view.findViewById(R.id.text).setVisibility(View.GONE);
			}
		}
	}

	public void setDescription(String description) {
		this.description = description;
		View view = getView();
		if (view != null) {
			if (description != null && !description.equals("")) {
				view.findViewById(R.id.description).setVisibility(View.VISIBLE);
				((TextView) view.findViewById(R.id.description))
						.setText(getDescription((TextView) view
								.findViewById(R.id.description)));
			} else {
				view.findViewById(R.id.description).setVisibility(View.GONE);
			}
		}
	}

	public void setValue(String value) {
		this.value = value;
		View view = getView();
		if (view != null) {
			if (value != null && !value.equals("")) {
				view.findViewById(R.id.value).setVisibility(View.VISIBLE);
				((TextView) view.findViewById(R.id.value)).setText(value);
			} else {
				view.findViewById(R.id.value).setVisibility(View.GONE);
			}
		}
	}

	public int getImageId() {
		return imageId;
	}

	/**
	 * Turns the description into HTML: newlines become <br/>, ":)" and ";)" become img tags with
	 * src "smile" and "wink", and two escaped entity strings become a quote and ">". Html.fromHtml
	 * then calls imageGetter with each img src to get its drawable.
	 */
	private Spanned getDescription(final TextView tv) {
		String preprocessedDesc = description.replace("\n", "<br/>")
				.replace(":)", "<img style='vertical-align:middle' src='smile'/>")
				.replace(";)", "<img style='vertical-align:middle' src='wink'/>")
				.replace("&amp;amp;quot;", "\"").replace("&amp;amp;gt;", ">");

		// emoticon codes *01 .. *57 become inline images
		for (int i = 1; i < 58; ++i) {
			// Codes are zero-padded to two digits: for i = 5 the text "*05" becomes an img tag
			// with src '*05'. Text such as "*5" is left as it is.
			preprocessedDesc = preprocessedDesc.replace("*"
					+ (i < 10 ? "0" : "") + i, "<img style='vertical-align:middle' src='*"
					+ (i < 10 ? "0" : "") + i + "'/>");
		}

		return Html.fromHtml(preprocessedDesc, imageGetter, null);
	}

	@Override
	protected int getLayoutId() {
		// The light theme selects component_link; any other value selects component_link_dark.
		return ApplicationUniverozum.getCurrentTheme() == ApplicationUniverozum.THEME_LIGHT ? R.layout.component_link
				: R.layout.component_link_dark;
	}
}
