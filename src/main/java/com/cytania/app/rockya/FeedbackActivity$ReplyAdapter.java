package com.cytania.app.rockya;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.umeng.fb.model.Reply;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Position 0 is a fixed header row, and position i above 0 shows element i - 1 of conversation.replyList.
 * Example: with three replies getCount returns 4, and position 3 shows element 2.
 */
final class FeedbackActivity$ReplyAdapter extends BaseAdapter
{
    final FeedbackActivity activity;

    FeedbackActivity$ReplyAdapter(FeedbackActivity feedbackactivity)
    {
        super();
        activity = feedbackactivity;
    }

    @Override
    public final int getCount()
    {
        return activity.conversation.replyList.size() + 1;
    }

    @Override
    public final Object getItem(int i1)
    {
        if (i1 <= 0)
        {
            // The header has no backing reply.
            return null;
        } else
        {
            return activity.conversation.replyList.get(i1 - 1);
        }
    }

    @Override
    public final long getItemId(int i1)
    {
        return i1;
    }

    @Override
    public final int getViewTypeCount()
    {
        // Must match the number of distinct values getItemViewType returns, 0 and 1.
        return 2;
    }

    @Override
    public final int getItemViewType(int i1)
    {
        // 1: developer reply (also used for the header), 0: user reply
        if (i1 <= 0)
        {
            return 1;
        } else
        {
            return !"dev_reply".equals(((Reply)activity.conversation.replyList.get(i1 - 1)).type) ? 0 : 1;
        }
    }

    @Override
    public final View getView(int i1, View view, ViewGroup viewgroup)
    {
        if (i1 <= 0)
        {
            FeedbackActivity$ReplyAdapter$ViewHolder holder;
            if (view == null)
            {
                // The header uses the developer layout, matching view type 1.
                view = LayoutInflater.from(activity.context).inflate(R.layout.custom_fb_dev_reply, viewgroup, false);
                holder = new FeedbackActivity$ReplyAdapter$ViewHolder(this, view);
                view.setTag(holder);
            } else
            {
                holder = (FeedbackActivity$ReplyAdapter$ViewHolder)view.getTag();
            }
            holder.replyContent.setText(R.string.umeng_fb_reply_content_default);
        } else
        {
            Reply reply = (Reply)activity.conversation.replyList.get(i1 - 1);
            FeedbackActivity$ReplyAdapter$ViewHolder holder;
            if (view == null)
            {
                if ("dev_reply".equals(reply.type))
                    view = LayoutInflater.from(activity.context).inflate(R.layout.custom_fb_dev_reply, viewgroup, false);
                else
                    view = LayoutInflater.from(activity.context).inflate(R.layout.custom_fb_user_reply, viewgroup, false);
                holder = new FeedbackActivity$ReplyAdapter$ViewHolder(this, view);
                view.setTag(holder);
            } else
            {
                holder = (FeedbackActivity$ReplyAdapter$ViewHolder)view.getTag();
            }
            holder.replyContent.setText(reply.content);
            // Send state is shown only for non-developer replies. Visibility 0 is VISIBLE and 8 is
            // GONE.
            if (!"dev_reply".equals(reply.type))
            {
                if ("not_sent".equals(reply.status))
                    holder.replyStateFailed.setVisibility(0);
                else
                    holder.replyStateFailed.setVisibility(8);
                if ("sending".equals(reply.status))
                    holder.replyProgressBar.setVisibility(0);
                else
                    holder.replyProgressBar.setVisibility(8);
            }
            // Date(reply.created_at) treats created_at as milliseconds, so the threshold of 100000 is a
            // gap of 100 seconds.
            if (i1 < activity.conversation.replyList.size() && ((Reply)activity.conversation.replyList.get(i1)).created_at - reply.created_at > 100000L)
            {
                Date date = new Date(reply.created_at);
                // A new formatter is built on each call and uses the default locale and time zone.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                holder.replyData.setText(dateFormat.format(date));
                holder.replyData.setVisibility(0);
            } else
            {
                holder.replyData.setVisibility(8);
            }
        }
        return view;
    }
}
