/*
 * Feeds an ExpandableListView from a list of DictionaryDataBean: each word is a group row showing
 * getEngWord, and it has exactly one child row showing getWordTrans. Positions index straight into
 * the list the constructor stored, and both row kinds are built by the shared row helper.
 */
package com.meltevan.dictionary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One group a word, showing its English word, with one child showing its translation.
 */
public class CustomDictionaryAdapter extends BaseExpandableListAdapter {

	private final Context context;
	private final ArrayList<DictionaryDataBean> words;

	public CustomDictionaryAdapter(final Context context,
			final ArrayList<DictionaryDataBean> words) {
		this.context = context;
		this.words = words;
	}

	@Override
	public int getGroupCount() {
		return words.size();
	}

	@Override
	public int getChildrenCount(final int groupPosition) {
		// Each word has only its translation beneath it, so childPosition is always 0 in the other
		// child methods.
		return 1;
	}

	@Override
	public Object getGroup(final int groupPosition) {
		return words.get(groupPosition);
	}

	@Override
	public Object getChild(final int groupPosition, final int childPosition) {
		return words.get(groupPosition).getWordTrans();
	}

	@Override
	public long getGroupId(final int groupPosition) {
		// Ids are plain positions, and hasStableIds reports false, so the list does not rely on an
		// id staying with a word after the data changes.
		return groupPosition;
	}

	@Override
	public long getChildId(final int groupPosition, final int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded,
			final View convertView, final ViewGroup parent) {
		return row(convertView, parent, android.R.layout.simple_expandable_list_item_1,
				words.get(groupPosition).getEngWord());
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			final boolean isLastChild, final View convertView, final ViewGroup parent) {
		return row(convertView, parent, android.R.layout.simple_list_item_1,
				words.get(groupPosition).getWordTrans());
	}

	@Override
	public boolean isChildSelectable(final int groupPosition, final int childPosition) {
		// Translation rows are not selectable, so a tap on a child row is not reported as a child
		// click.
		return false;
	}

	private View row(final View convertView, final ViewGroup parent, final int layout,
			final String text) {
		// The list's recycled row is reused when given, otherwise one is inflated; the cast needs
		// the layout's root to be a TextView, which holds for the platform's
		// simple_expandable_list_item_1 and simple_list_item_1.
		TextView row = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(layout, parent, false));
		row.setText(text);
		return row;
	}
}
