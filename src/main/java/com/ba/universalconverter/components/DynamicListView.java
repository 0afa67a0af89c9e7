package com.ba.universalconverter.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.ba.universalconverter.frontend.favorites.FavoritesEntity;

import java.util.List;

/**
 * List of the favorites; it holds the same list as its adapter.
 */
public class DynamicListView extends ListView {

	private List<FavoritesEntity> listOfElements;

	public DynamicListView(Context context) {
		super(context);
	}

	public DynamicListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DynamicListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setListOfElements(List<FavoritesEntity> listOfElements) {
		this.listOfElements = listOfElements;
	}
}
