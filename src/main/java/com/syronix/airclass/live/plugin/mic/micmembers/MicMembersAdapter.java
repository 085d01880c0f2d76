package com.syronix.airclass.live.plugin.mic.micmembers;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.MicMemberModel;
import com.baidu.homework.common.utils.ImageUrlUtil;
import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.airclass.live.plugin.base.LessonType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The students on the mic list, one row each (avatar, name, and "发言中" while their mic is on,
 * state 1); a member is known by uid. Extra data adds a note after the name of the uid it names.
 */
public class MicMembersAdapter extends RecyclerView.Adapter<MicMembersAdapter.Holder> {
    public static final int STATE_SPEAKING = 1;

    private final Activity activity;
    private final LessonType type;
    private final List<MicMemberModel> members = new ArrayList<>();
    private final HashMap<String, String> extraData = new HashMap<>();

    public MicMembersAdapter(Activity activity, LessonType type) {
        this.activity = activity;
        this.type = type;
    }

    public void setMembers(List<MicMemberModel> users) {
        members.clear();
        if (users != null) {
            addMembers(users);
        }
        notifyDataSetChanged();
    }

    public void addMembers(List<MicMemberModel> users) {
        for (MicMemberModel user : users) {
            if (!contains(user)) {
                members.add(user);
                notifyItemInserted(members.size() - 1);
            }
        }
    }

    public void removeMembers(List<MicMemberModel> users) {
        for (MicMemberModel user : users) {
            int index = indexOf(user.uid);
            if (index >= 0) {
                members.remove(index);
                notifyItemRemoved(index);
            }
        }
    }

    public boolean contains(MicMemberModel user) {
        return user != null && indexOf(user.uid) >= 0;
    }

    public boolean isEmpty() {
        return members.isEmpty();
    }

    public void clear() {
        members.clear();
        notifyDataSetChanged();
    }

    public void updateExtraData(HashMap<String, String> data) {
        extraData.clear();
        if (data != null) {
            extraData.putAll(data);
        }
        notifyDataSetChanged();
    }

    public void updateMemberState(long userId, int state) {
        int index = indexOf(userId);
        if (index >= 0) {
            members.get(index).state = state;
            notifyItemChanged(index);
        }
    }

    public List<MicMemberModel> getMembers() {
        return new ArrayList<>(members);
    }

    private int indexOf(long uid) {
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).uid == uid) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.teaching_plugin_mic_member_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MicMemberModel member = members.get(position);
        String extra = extraData.get(String.valueOf(member.uid));
        holder.name.setText(member.uname + (extra == null ? "" : " " + extra)
                + (member.state == STATE_SPEAKING ? " 发言中" : ""));
        int placeholder = type == LessonType.MATH_LIVE ? R.drawable.mic_icon_other_math : R.drawable.mic_icon_other;
        holder.avatar.bind(ImageUrlUtil.getUrl(member.avatar), placeholder, placeholder);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final RecyclingImageView avatar;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.mic_member_avatar);
            name = itemView.findViewById(R.id.mic_member_name);
        }
    }
}
