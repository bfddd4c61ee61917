/*
 * Adapter for the voice chooser that tracks one selected row by position. Tapping a row selects
 * it. The play button selects the row and previews it. Delete removes the file and the item, then
 * moves the selection to stay valid.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldevel.fakecall.R;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Rows of the voice chooser: name, selection mark, preview and (recordings only) delete. Items
 * hold "name" and "src" (an asset name or a file path); the first builtInCount are built in.
 */
public class RecordingAdapter extends BaseAdapter {
    public final Context context;
    public final List<Map<String, String>> items;
    /**
     * The index into items of the chosen voice. The delete handler keeps it in range.
     */
    public int selectedPosition;
    public final int builtInCount;

    public RecordingAdapter(Context context, List<Map<String, String>> items, int selectedPosition, int builtInCount) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.builtInCount = builtInCount;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when an item before it is deleted.
        return position;
    }

    /**
     * Plays the item once through the media player that FakeCallUtils.stopPlayback stops.
     */
    public void play(String src) {
        try {
            // Stops any earlier preview first, so only one plays at a time.
            FakeCallUtils.stopPlayback();
            MediaPlayer player = new MediaPlayer();
            // A leading "/" marks an absolute file path, meaning a recording. Anything else is
            // opened as an asset name.
            if (src.startsWith("/")) {
                player.setDataSource(src);
            } else {
                AssetFileDescriptor afd = context.getAssets().openFd(src);
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // The player holds its own reference, so the descriptor can be closed once
                // setDataSource returns.
                afd.close();
            }
            // Stored before prepare, so stopPlayback reaches this player even if prepare throws.
            FakeCallUtils.mediaPlayer = player;
            player.prepare();
            player.start();
        } catch (Exception e) {
            // A missing file or asset lands here, so the preview is skipped with only a log line.
            Logger.warn("RecordingAdapter", "preview failed: " + e.getMessage());
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, so every listener is set again each time to capture this row's
        // position and item.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_recording, parent, false);
        final Map<String, String> item = items.get(position);
        ((TextView) view.findViewById(R.id.musicname)).setText(item.get("name"));
        ImageView icon = view.findViewById(R.id.musicIcon);
        // INVISIBLE, not GONE, keeps the mark's space in the row.
        icon.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                // Every row is redrawn so the previous row's mark goes away.
                notifyDataSetChanged();
            }
        });
        view.findViewById(R.id.playmusic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                notifyDataSetChanged();
                play(item.get("src"));
            }
        });
        View delete = view.findViewById(R.id.deletemusic);
        // Rows from builtInCount on are recordings, so built-in voices never show delete.
        delete.setVisibility(position >= builtInCount ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is removed from the list whatever File.delete returns.
                new File(item.get("src")).delete();
                items.remove(position);
                // Example: with 5 items, selected 3, deleting 1 gives 2, so the same voice stays
                // chosen. Deleting the selected row, or leaving the index past the end, falls back
                // to 0.
                if (selectedPosition >= items.size() || selectedPosition == position) {
                    selectedPosition = 0;
                } else if (selectedPosition > position) {
                    selectedPosition--;
                }
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
