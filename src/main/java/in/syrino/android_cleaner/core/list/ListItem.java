package in.syrino.android_cleaner.core.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import in.syrino.android_cleaner.R;

/**
 * Abstract Base Class used by all implementations of generic data - list item mapping.<br>
 * Supplies the Java typesafe payload object reference and two methods used to generate the specialized views.
 * 
 * @param <T>
 *        - The custom payload type used by a particular implementation of {@code ListItem}.
 */
public abstract class ListItem<T> {

	/**
	 * ItemList.findItemByData compares the payload by identity, while the removeAll methods
	 * compare it with equals.
	 */
	public T data;
	/**
	 * Indicates whether this {@code ListItem} instance object is in the selected state, true - selected, false
	 * - not selected.
	 */
	public boolean selected;
	/**
	 * Starts as EMPTY. ItemList counts items per type under this code, and the adapter uses it as
	 * the view type. Do not change it while the item is in a list, because removeItem decrements
	 * the count under the current code.
	 */
	public ItemType type;
	/**
	 * ItemList sets this when the item is added. While it is null, setSelected notifies no one.
	 */
	public ItemListener owner;
	/**
	 * On startup this flag is false, after the first call to {@link #playEntryAnimation(Context, View)} this flag is
	 * set to true to prevent the animation playback from starting again.
	 */
	private boolean animated = false;

	public ListItem(final T data){
		this.type = ItemType.EMPTY;
		this.data = data;
	}

	/**
	 * Set the selected state of this {@code ListItem} instance object.<br>
	 * If someone assigned this item to an {@code ItemListener} object prior to this call the {@code onItemSelectionChanged}
	 * method is called on it too!
	 * 
	 * @param state
	 *        - If {@code true} the state of this {@code ListItem} object is set to selected.<br>
	 *        If {@code false} the state of this {@code ListItem} object is set to not selected.
	 */
	public void setSelected(final boolean state){
		// The state is stored before the owner is told, so the owner already reads the new value.
		this.selected = state;
		if(this.owner != null){
			this.owner.onItemSelectionChanged(this, state);
		}
	}

	/**
	 * Abstract method that <b>must</b> return the view of the list entry.<br>
	 * When called subsequently it should be smart enough to reuse the {@code convertView} object if it does not break
	 * the coherence of the UI.<br>
	 * 
	 * @param convertView
	 *        Recycled
	 * @param parent
	 *        The parent view group.
	 * @param context
	 *        Context of the app.
	 * @return Normally the {@code convertView} object is returned.<br>
	 *         Otherwise a new view constructed from a resource id.
	 */
	public abstract View createView(View convertView, ViewGroup parent, Context context);

	/**
	 * Start the play back of an intro animation.<br>
	 * The actual animation is specified by the R.anim.slide_in_right resource.<br>
	 * 
	 * @param context
	 *        Supplies the resources.
	 * @param view
	 *        within the animation is played.
	 */
	public final void playEntryAnimation(final Context context, final View view){
		// The flag belongs to the item, not the view, so a recycled view that shows this item
		// again is not animated.
		if(!animated){
			// Stops any animation still running on a recycled view before the new one starts.
			view.clearAnimation();
			view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_right));
			animated = true; // play the animation only once
		}
	}
}
