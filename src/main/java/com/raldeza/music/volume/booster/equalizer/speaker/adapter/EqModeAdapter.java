/*
 * Lists equalizer genre names in a RecyclerView inside a dialog. The first positions show
 * read-only rows, and later positions show editable rows that can be renamed or deleted. Taps
 * report the row position through ItemSelectListener, and the row matching the stored
 * "current_genre" preference is drawn selected. Deleting or renaming a custom row changes the
 * shared genres list in place, rewrites the JSON stored under "custom_genre_list", hands the new
 * list to the fragment at page 1 of MainActivity's pager, and may apply a preset through
 * MainActivity. Only one row may be in rename mode at a time, which is tracked in editingPosition.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldeza.music.volume.booster.equalizer.speaker.R;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.activity.MainActivity;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.fragment.EqFragment;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.ConfirmDialog;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.CustomGenre;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.EqualizerPresets;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.GsonHelper;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.NameInputFilter;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PrefsHelper;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.RippleUtil;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.TimestampHolder;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.TypeReference;

import java.util.ArrayList;

public class EqModeAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * The caller's list is kept by reference: delete and rename change it in place, so the caller
     * sees the same edits.
     */
    ArrayList<String> genres;
    /**
     * Receives row taps; row clicks skip it when it is null.
     */
    public ItemSelectListener listener;
    /**
     * The host dialog, which is dismissed after a deletion together with the confirm dialog.
     */
    Dialog dialog;

    public EqModeAdapter(Context context, Dialog dialog, ArrayList<String> genres) {
        this.context = context;
        this.genres = genres;
        this.dialog = dialog;
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list rather than failing.
        return genres == null ? 0 : genres.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 22 use the read-only layout (type 1) and every later position uses the
        // editable one (type 2); for example, with 25 names, only rows 23 and 24 are editable.
        if (position <= 22) {
            return 1;
        } else if (position >= 0) {
            return 2;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each listener below captures the position this holder was bound at, so it is correct
        // only until the next rebind; notifyDataSetChanged after a delete rebinds every row.
        if (holder instanceof ShowerViewHolder) {
            ((ShowerViewHolder) holder).mTvContent.setText(genres.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemSelected(position);
                    }
                }
            });
            TextView mTvContent = ((ShowerViewHolder) holder).mTvContent;
            // The stored selection defaults to 0, so with no saved value the first row is drawn
            // selected.
            if (position == PrefsHelper.getInt(context, "current_genre", 0)) {
                mTvContent.setSelected(true);
            } else {
                mTvContent.setSelected(false);
            }
            RippleUtil.applyRippleBackground(mTvContent, ColorStateList.valueOf(Color.parseColor("#88ffffff")), context, mTvContent.getBackground());
        }

        if (holder instanceof EditViewHolder) {
            EditViewHolder editHolder = (EditViewHolder) holder;
            editHolder.mTvContent.setText(genres.get(position));
            if (position == PrefsHelper.getInt(context, "current_genre", 0)) {
                editHolder.mIvSeleter.setSelected(true);
            } else {
                editHolder.mIvSeleter.setSelected(false);
            }
            // A recycled holder may come from a row left in rename mode, so every bind resets the
            // row to display mode.
            editHolder.mIvEdit.setVisibility(View.VISIBLE);
            editHolder.mIvDelete.setVisibility(View.VISIBLE);
            editHolder.mTvContent.setVisibility(View.VISIBLE);
            editHolder.mIvConfirm.setVisibility(View.GONE);
            editHolder.mEtContent.setVisibility(View.GONE);
            RippleUtil.applyRippleBackground(editHolder.mIvSeleter, ColorStateList.valueOf(Color.parseColor("#88ffffff")), context, editHolder.mIvSeleter.getBackground());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemSelected(position);
                    }
                }
            });

            editHolder.mIvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long now = System.currentTimeMillis();
                    // the timestamp is refreshed on every click, also on ignored ones
                    boolean tooSoon = now - TimestampHolder.lastUpdate < 1000;
                    TimestampHolder.lastUpdate = now;
                    // The stamp lives in TimestampHolder and moves on every click, so a run of
                    // clicks each under a second apart is ignored after the first; clicks at 0,
                    // 600 and 1200 ms give gaps of 600 ms, so only the 0 ms click can open the
                    // dialog.
                    if (tooSoon) {
                        return;
                    }

                    // The name is read from the row's text at click time and matched by value
                    // below, not by the bound position.
                    String genreName = ((EditViewHolder) holder).mTvContent.getText().toString().trim();
                    new ConfirmDialog.DialogBuilder(context)
                            .setMessage(context.getResources().getString(R.string.delete_content) + " \"" + genreName + "\"")
                            .setPositiveText(R.string.delete_done)
                            .setPositiveTextColor(Color.parseColor("#1F222C"))
                            .setPositiveBackgroundColor(Color.parseColor("#53E3AA"))
                            .setDividerVisible()
                            .setDividerColor(Color.WHITE)
                            .setPositiveListener(new ConfirmDialog.DialogButtonListener() {
                                @Override
                                public void onClick(ConfirmDialog dialog) {
                                    MainActivity mainActivity = null;
                                    if (context instanceof MainActivity) {
                                        mainActivity = (MainActivity) context;
                                    }
                                    int index = -1;
                                    // Only the first equal name is removed, and index stays -1
                                    // when no name matches.
                                    for (int i = 0; i < genres.size(); ++i) {
                                        if (genres.get(i).equals(genreName)) {
                                            genres.remove(i);
                                            index = i;
                                            break;
                                        }
                                    }

                                    String customGenresJson = PrefsHelper.getString(context, "custom_genre_list", "");
                                    ArrayList<CustomGenre> customGenres = new ArrayList<>();
                                    if (!TextUtils.isEmpty(customGenresJson)) {
                                        customGenres = new GsonHelper().fromJson(customGenresJson, new TypeReference<ArrayList<CustomGenre>>() {
                                        }.type);
                                        // The subtraction turns a list position into a position in
                                        // the stored custom list, which holds only when custom
                                        // names follow every presetNames entry in genres; for
                                        // example, if presetNames had 10 entries, row 12 would map
                                        // to stored entry 2.
                                        customGenres.remove(index - EqualizerPresets.presetNames.length);
                                        // The fragment's field is replaced so that it works on the
                                        // same list that was just saved.
                                        PrefsHelper.putString(context, "custom_genre_list", new GsonHelper().toJson(customGenres));
                                        ((EqFragment) ((MainActivity) context).pageAdapter.getItem(1)).customGenres = customGenres;
                                    }

                                    // After a delete, the selection falls back to position 22; it
                                    // is saved, applied by name through MainActivity and reported
                                    // to the listener.
                                    PrefsHelper.putInt(context, "current_genre", 22);//custom type
                                    ((MainActivity) context).applyEqPreset(mainActivity.getString(R.string.eq_custom), 22);

                                    listener.onItemSelected(22);
                                    Toast.makeText(context, R.string.delete_done, Toast.LENGTH_SHORT).show();
                                    notifyDataSetChanged();
                                    // This dialog is the confirm dialog parameter, which shadows
                                    // the field; the next line closes the host dialog through the
                                    // outer instance.
                                    dialog.dismiss();
                                    EqModeAdapter.this.dialog.dismiss();
                                }
                            })
                            .setNegativeText(R.string.save_cancel)
                            .setNegativeListener(new ConfirmDialog.DialogButtonListener() {
                                @Override
                                public void onClick(ConfirmDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            });

            editHolder.mIvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A value of -1 means no row is being renamed; a second edit tap on any row is
                    // refused with a centered toast until confirm resets the value.
                    if (editingPosition == -1) {
                        editingPosition = position;
                    } else {
                        Toast toast = Toast.makeText(context, context.getString(R.string.can_not_multi_rename), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    }
                    editHolder.mIvSeleter.setSelected(false);
                    editHolder.mIvEdit.setVisibility(View.INVISIBLE);
                    editHolder.mIvDelete.setVisibility(View.GONE);
                    editHolder.mTvContent.setVisibility(View.GONE);
                    editHolder.mIvConfirm.setVisibility(View.VISIBLE);
                    editHolder.mEtContent.setVisibility(View.VISIBLE);

                    editHolder.mEtContent.setText(editHolder.mTvContent.getText().toString().trim());
                    // The cursor goes to the end of the name, so typing appends to it.
                    editHolder.mEtContent.setSelection(editHolder.mTvContent.getText().length());
                    editHolder.mEtContent.setFocusable(true);
                    editHolder.mEtContent.setFocusableInTouchMode(true);
                    editHolder.mEtContent.requestFocus();
                    editHolder.mEtContent.requestFocusFromTouch();
                    // Text typed into the new name passes through NameInputFilter.
                    editHolder.mEtContent.setFilters(new InputFilter[]{new NameInputFilter()});

                    // Set background for edit text
                    if (editHolder.mRlContent != null) {
                        editHolder.mRlContent.setBackgroundResource(R.drawable.shape_bg_genre_list_item_text_edit_bg);
                    }

                    //show soft input
                    final EditText editText = editHolder.mEtContent;
                    final InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // SHOW_FORCED asks for the keyboard to stay up until it is hidden explicitly.
                    inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                    inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            });

            // Bind editText focus change listener
            editHolder.mEtContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The highlighted background follows focus, and resource id 0 removes it when
                    // focus leaves.
                    if (hasFocus) {
                        // Set background for edit text
                        if (editHolder.mRlContent != null) {
                            editHolder.mRlContent.setBackgroundResource(R.drawable.shape_bg_genre_list_item_text_edit_bg);
                        }
                    } else {
                        if (editHolder.mRlContent != null) {
                            editHolder.mRlContent.setBackgroundResource(0);
                        }
                    }
                }
            });

            editHolder.mIvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm always leaves rename mode and restores display mode first, even when
                    // the new name is then rejected.
                    editingPosition = -1;
                    if (position == PrefsHelper.getInt(context, "current_genre", 0)) {
                        editHolder.mIvSeleter.setSelected(true);
                    } else {
                        editHolder.mIvSeleter.setSelected(false);
                    }
                    editHolder.mIvEdit.setVisibility(View.VISIBLE);
                    editHolder.mIvDelete.setVisibility(View.VISIBLE);
                    editHolder.mTvContent.setVisibility(View.VISIBLE);
                    editHolder.mIvConfirm.setVisibility(View.GONE);
                    editHolder.mEtContent.setVisibility(View.GONE);

                    // The old name comes from the still unchanged TextView, and renameGenre finds
                    // the entry by this name.
                    String oldName = editHolder.mTvContent.getText().toString().trim();
                    String newName = editHolder.mEtContent.getText().toString().trim();
                    Toast toast = null;
                    // An empty name or one made only of spaces is rejected, because it is trimmed
                    // first.
                    if (!TextUtils.isEmpty(newName)) {
                        boolean nameExists = false;
                        // A new name equal to any listed name counts as existing, including the
                        // row's own unchanged name; for example, confirming "Rock" unchanged on
                        // the "Rock" row shows the exists message and saves nothing.
                        for (int idx = 0; idx < genres.size(); ++idx) {
                            if (newName.equals(genres.get(idx))) {
                                nameExists = true;
                                break;
                            }
                        }
                        if (!nameExists) {
                            // Preset names are checked too, so a custom genre cannot take a
                            // built-in name even when that name is not in genres.
                            for (int idx = 0; idx < EqualizerPresets.presetNames.length; ++idx) {
                                if (newName.equals(EqualizerPresets.presetNames[idx])) {
                                    nameExists = true;
                                    break;
                                }
                            }
                        }

                        if (!nameExists) {
                            // rename
                            editHolder.mTvContent.setText(newName);
                            renameGenre(oldName, newName, genres);
                            // Only the selected row re-applies its preset under the new name.
                            if (position == PrefsHelper.getInt(context, "current_genre", 0)) {
                                ((MainActivity) context).applyEqPreset(newName, position);
                            }

                        } else {
                            toast = Toast.makeText(context, context.getString(R.string.preset) + " " + newName + " " + context.getString(R.string.exists_already), Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    } else {
                        toast = Toast.makeText(context, R.string.name_can_not_empty, Toast.LENGTH_SHORT);
                        toast.show();
                    }

                }
            });

        }
    }

    /**
     * Replaces oldName with newName in genres and in the stored custom list, then shows a toast
     * with the outcome. The scan stops at the first entry equal to either name, and it checks
     * newName first, so if newName appears before oldName nothing changes and the toast says the
     * name exists. Otherwise customIndex is the renamed row, shifted by the presetNames length
     * into the stored list as in deletion. When no JSON is stored, the stored list is left alone,
     * but the edit_done toast still shows.
     */
    final void renameGenre(String oldName, String newName, ArrayList<String> genres) {
        int message = R.string.exists_already;
        boolean nameExists = false;
        int customIndex = -1;
        for (int idx = 0; idx < genres.size(); ++idx) {
            if (newName.equals(genres.get(idx))) {
                nameExists = true;
                break;
            }
            if (oldName.equals(genres.get(idx))) {
                customIndex = idx;
                genres.set(idx, newName);
                break;
            }
        }

        if (!nameExists) {
            String customGenresJson = PrefsHelper.getString(context, "custom_genre_list", "");
            ArrayList<CustomGenre> customGenres = new ArrayList<>();
            if (!TextUtils.isEmpty(customGenresJson)) {
                customGenres = new GsonHelper().fromJson(customGenresJson, new TypeReference<ArrayList<CustomGenre>>() {
                }.type);
                CustomGenre customGenre = customGenres.get(customIndex - EqualizerPresets.presetNames.length);
                customGenre.name = newName;
                customGenres.set(customIndex - EqualizerPresets.presetNames.length, customGenre);
                PrefsHelper.putString(context, "custom_genre_list", new GsonHelper().toJson(customGenres));
                ((EqFragment) ((MainActivity) context).pageAdapter.getItem(1)).customGenres = customGenres;
            }

            message = R.string.edit_done;
        }

        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Position of the row in rename mode, or -1 for none; it is set by the edit icon and cleared
     * by confirm.
     */
    volatile int editingPosition = -1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 2 from getItemViewType gets the editable row layout, and any other type gets the
        // read-only one.
        if (viewType == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.item_eq_type_dialog_edit, parent, false);
            return new EditViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_eq_type_dialog_shower, parent, false);
            return new ShowerViewHolder(view);
        }
    }

    /**
     * Holder for a read-only row; ButterKnife.bind fills its text view through the matching
     * generated binding.
     */
    class ShowerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_content)
        TextView mTvContent;

        ShowerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for an editable row; rl_content is optional, so mRlContent may be null and is checked
     * before each use.
     */
    static class EditViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_seleter)
        ImageView mIvSeleter;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.iv_edit)
        ImageView mIvEdit;
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;
        @BindView(R.id.iv_confirm)
        ImageView mIvConfirm;
        @BindView(R.id.et_content)
        EditText mEtContent;
        @BindView(R.id.rl_content)
        @Nullable
        RelativeLayout mRlContent;

        EditViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called with the adapter position of a tapped row, and with 22 after a deletion.
     */
    public interface ItemSelectListener {
        void onItemSelected(int position);
    }
}
