package com.ba.universalconverter.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ba.universalconverter.frontend.favorites.FavoritesEntity;

import java.util.List;

/**
 * List of the favorites that the user reorders: a long-press picks a row up and dragging moves it
 * in the list it shares with its adapter.
 */
public class DynamicListView extends ListView {

	private List<FavoritesEntity> listOfElements;

	/** Position of the row being dragged, or INVALID_POSITION when none is. */
	private int draggedPosition = INVALID_POSITION;

	public DynamicListView(Context context) {
		super(context);
		initialise();
	}

	public DynamicListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialise();
	}

	public DynamicListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialise();
	}

	private void initialise() {
		setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				draggedPosition = position;
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (draggedPosition == INVALID_POSITION) {
			return super.onTouchEvent(event);
		}
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			int position = pointToPosition((int) event.getX(), (int) event.getY());
			if (position != INVALID_POSITION && position != draggedPosition) {
				// The row moves to the place under the finger; the others keep their order.
				listOfElements.add(position, listOfElements.remove(draggedPosition));
				draggedPosition = position;
				((BaseAdapter) getAdapter()).notifyDataSetChanged();
			}
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
			draggedPosition = INVALID_POSITION;
		}
		return true;
	}

	public void setListOfElements(List<FavoritesEntity> listOfElements) {
		this.listOfElements = listOfElements;
	}
}
