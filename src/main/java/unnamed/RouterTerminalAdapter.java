/*
 * Binds the router page's terminals to list rows. The page fills terminalList and sets
 * onItemClickListener directly through the public fields, and must notify the adapter after
 * changing the list. Each bind reads a row's name, IP address, rates and icon from the terminal's
 * DeviceInfoBean. Rates are formatted by TerminalListLoadListener.formatRate, icons come from
 * TerminalDrawableUtils by MAC address, and terminalName picks the label.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hikvision.hikconnect.hikrouter.entity.TerminalList;
import com.hikvision.hikconnect.hikrouter.page.detail.RouterDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The router page's list of online terminals: each row shows the terminal's icon, its name (the
 * alias, else the host name, else the MAC), its IP address and its rates; a tap hands the
 * terminal to onItemClickListener.
 */
public class RouterTerminalAdapter extends RecyclerView.Adapter<RouterTerminalAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(TerminalList.DeviceInfoListBean item);
    }

    public final RouterDetailActivity activity;
    public final List<TerminalList.DeviceInfoListBean> terminalList = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    public RouterTerminalAdapter(RouterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.router_terminal_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TerminalList.DeviceInfoListBean item = terminalList.get(position);
        TerminalList.DeviceInfoListBean.DeviceInfoBean info = item.deviceInfo;
        holder.nameTv.setText(terminalName(info));
        holder.ipTv.setText(info.ipAddress);
        holder.downloadTv.setText(TerminalListLoadListener.formatRate(info.downRate));
        holder.uploadTv.setText(TerminalListLoadListener.formatRate(info.upRate));
        // An icon is looked up only for a MAC with at least six characters once the colons are
        // stripped, e.g. "AA:BB:CC" gives "AABBCC". A null or shorter MAC gets the layout's own
        // icon.
        if (info.macAddress != null && info.macAddress.replace(":", "").length() >= 6) {
            holder.iconIv.setImageDrawable(TerminalDrawableUtils.getTerminalDrawable(activity, info.macAddress));
        } else {
            // The default is set again on purpose because rows are recycled: without it, a row
            // would keep the previous terminal's icon.
            holder.iconIv.setImageDrawable(holder.defaultIcon);
        }
        // The listener is read at tap time, so one set after binding still applies, while item is
        // fixed per bind.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return terminalList.size();
    }

    /** The alias, else the host name, else the MAC address. */
    public static String terminalName(TerminalList.DeviceInfoListBean.DeviceInfoBean info) {
        if (info.alias != null && !info.alias.isEmpty()) {
            return info.alias;
        }
        // An empty alias or host name counts as missing, e.g. alias "" with hostName "pc" gives
        // "pc". The MAC is returned as it is, even when null.
        return info.hostName != null && !info.hostName.isEmpty() ? info.hostName : info.macAddress;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView iconIv;
        final Drawable defaultIcon;
        final TextView nameTv;
        final TextView ipTv;
        final TextView downloadTv;
        final TextView uploadTv;

        Holder(View view) {
            super(view);
            iconIv = view.findViewById(R.id.iv_router_terminal);
            // Taken before any bind changes the icon, so this is the drawable the layout declares,
            // kept for restoring recycled rows.
            defaultIcon = iconIv.getDrawable();
            nameTv = view.findViewById(R.id.tv_phone_comment);
            ipTv = view.findViewById(R.id.tv_phone_ip);
            downloadTv = view.findViewById(R.id.tv_download);
            uploadTv = view.findViewById(R.id.tv_upload);
        }
    }
}
