/*
 * Binds the top entry of search results to a card showing category tag, title, cover, author head
 * and nickname, and wires taps on the cover and the head to video and user listeners. It also
 * posts search feedback: tellMe sends the current search text and the logged-in user's id as JSON
 * and, on success, hides the view it was handed and shows a thank-you toast. The search text is
 * held in a mutable field, so a later setSearchContent changes what the next tellMe sends.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.VideoApplication;
import com.pritelix.mevideos.app.bean.http.ResponseSearch;
import com.pritelix.mevideos.app.bean.http.search.SearchAllBean;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.activity.listener.ImgContentPlayVideoOnclickListener;
import com.pritelix.mevideos.app.module.Video.activity.listener.UserPhotoOnclickListener;
import com.pritelix.mevideos.app.utils.CateNameUtils;
import com.pritelix.mevideos.app.utils.DataUtils;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.MyTagHandler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

import org.json.JSONObject;

public class SearchVideoTopItemBinder extends ItemViewBinder<SearchAllBean, SearchVideoTopItemBinder.ItemHolder> {

    /**
     * Read when tellMe runs, not when the binder is built, so it always reflects the latest
     * setSearchContent call.
     */
    private        String searchContent;
    private final Activity activity;

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public SearchVideoTopItemBinder(Activity activity, String searchContent) {
        this.searchContent = searchContent;
        this.activity = activity;
    }

    @Override
    protected ItemHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_search_list_top, parent, false);
        return new ItemHolder(view);
    }

    @Override
    protected void onBindViewHolder(SearchVideoTopItemBinder.ItemHolder holder, final SearchAllBean item) {
        // The category label gets a leading "#" before whatever name CateNameUtils picks from the
        // old and new category names.
        holder.txtType.setText("#" + CateNameUtils.getNewCateName(item.getCateName(),item.getNewCateName()));
        // The like count is hidden here, yet its text is still filled in below.
        holder.txtThuncount.setVisibility(View.GONE);
        // Integer.valueOf throws NumberFormatException if the like amount is not a decimal integer
        // string, which would abort the rest of this bind.
        holder.txtThuncount.setText(DataUtils.intChange2Str(Integer.valueOf(item.getLikeAmount())));
        holder.txtNames.setText(item.getNickname());
        // Title and cover are only set when present, so a recycled holder keeps the previous
        // item's title or image when these are null.
        if (item.getTitle() != null)
            holder.txtTitle.setText(Html.fromHtml(item.getTitle(), null, new MyTagHandler(holder.txtTitle.getContext())));
        if (item.getCoverUrl() != null)
            GlideUtils.showImageViews(holder.relativeLayout.getContext(), item.getCoverUrl(), holder.imgContent);
        // The head image uses the activity as the loading context, while the cover uses the card's
        // own context.
        GlideUtils.showImageView(activity, item.getHeadUrl(), holder.imgUserHead);
        try {
            // Nickname is parsed as HTML with MyTagHandler; any exception is swallowed, leaving
            // the view's earlier text in place.
            holder.txtuserName.setText(Html.fromHtml(item.getNickname(), null, new MyTagHandler(holder.txtuserName.getContext())));
        } catch (Exception e) {

        }

        // Fresh listeners are attached on every bind, so they always carry this item's video and
        // user ids rather than those of a recycled row.
        holder.imgContent.setOnClickListener(new ImgContentPlayVideoOnclickListener(item.getVideoId()));
        holder.imgUserHead.setOnClickListener(new UserPhotoOnclickListener(item.getUserId(),item.getUserType()));

    }

    /**
     * Builds the request body from searchContent and the logged-in user id, for example content
     * "cat" gives {"content":"cat","userId":...}; the passed view is only touched on success.
     */
    public void tellMe(final View view) {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("content", searchContent);
        stringObjectHashMap.put("userId", LoginManager.newInstance().getUserId());
        JSONObject jsonObject = new JSONObject(stringObjectHashMap);
        OkGo.<ResponseSearch>post("https://www.feedback.example/yh/api/10091005")
                .upJson(jsonObject.toString())
                .execute(new JsonCallback<ResponseSearch>(ResponseSearch.class) {
                    @Override
                    public void onSuccess(ResponseSearch response) {
                        // Hiding the view runs in the success callback, so a failed post leaves
                        // the feedback prompt visible.
                        view.setVisibility(View.GONE);
                        Toast.makeText(VideoApplication.getAppContext(), "感谢你的反馈,我们会努力做得更好!", Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onError(Response<ResponseSearch> response) {
                        // Errors are left to the base JsonCallback handling; no toast is shown.
                        super.onError(response);
                    }
                });
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlTellMe;
        private ImageView      imgUserHead;
        private TextView       txtTitle;
        private TextView       txtuserName;
        private TextView       txtType;
        private TextView       txtThuncount;
        private View           relativeLayout;
        private View           lineView;
        private ImageView      imgContent;
        private TextView       txtNames;
        private TextView       tellMe;

        /**
         * View ids come from item_search_list_top, so renaming an id in that layout breaks this
         * lookup; imgContent maps to imgBig and txtNames to txtNamesss.
         */
        public ItemHolder(View itemView) {
            super(itemView);
            imgContent = (ImageView) itemView.findViewById(R.id.imgBig);
            relativeLayout = itemView.findViewById(R.id.rlCenter);
            imgUserHead = (ImageView) itemView.findViewById(R.id.imgUserHead);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            txtuserName = (TextView) itemView.findViewById(R.id.txtuserName);
            txtType = (TextView) itemView.findViewById(R.id.txtType);
            txtThuncount = (TextView) itemView.findViewById(R.id.txtThuncount);
            lineView = itemView.findViewById(R.id.viewLine);
            txtNames = (TextView) itemView.findViewById(R.id.txtNamesss);
            tellMe = (TextView) itemView.findViewById(R.id.tellMe);
            rlTellMe = (RelativeLayout) itemView.findViewById(R.id.rlTellMe);
        }
    }
}
