/*
 * Builds one pager page: positions inside layoutIds inflate a poster layout and fill its notes
 * from a string array, and position layoutIds.length creates an FLStartView. Each root gets the id
 * _pager_root and its holder as tag, which PagerPageTransformer reads back.
 */
package com.cytania.app.rockya;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytania.app.rockya.ui.view.FLStartView;

public final class PosterPageFragment extends Fragment {
  final FirstLaunchActivity activity;
  private final int position;

  public PosterPageFragment(FirstLaunchActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root;
    if (position < FirstLaunchActivity.layoutIds.length) {
      root = inflater.inflate(FirstLaunchActivity.layoutIds[position], container, false);
      FirstLaunchActivity.PosterViewHolder holder;
      // The last poster gets LastPosterViewHolder for its animation into the start page.
      if (position == FirstLaunchActivity.layoutIds.length - 1) {
        holder = new LastPosterViewHolder(activity, root);
      } else {
        holder = new FirstLaunchActivity.PosterViewHolder(activity, root);
      }

      root.setId(R.id._pager_root);
      root.setTag(holder);

      // noteIds needs an entry per poster, and holder.notes needs at least as many TextView
      // children as the array has strings; extra children keep their text.
      String[] notes = getResources().getStringArray(FirstLaunchActivity.noteIds[position]);
      for (int i = 0; i < notes.length; ++i) {
        TextView textView = (TextView) holder.notes.getChildAt(i);
        textView.setText(notes[i]);
      }
    } else {
      root = new FLStartView(container.getContext());
      FirstLaunchActivity.StartViewHolder holder = new FirstLaunchActivity.StartViewHolder(activity, root);

      root.setId(R.id._pager_root);
      root.setTag(holder);
    }

    return root;
  }
}
