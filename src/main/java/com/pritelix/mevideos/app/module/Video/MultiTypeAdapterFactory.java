/*
 * Builds a MultiTypeAdapter for one search-result tab, chosen by an integer type, where every item
 * is a SearchAllBean. Types 1, 3, 4 and 5 register a single binder. Type 2 and the fallback
 * register several binders and use a Linker, whose returned index picks a binder by its position
 * in the to(...) list. Only the fallback adapter receives the item list here; the others come back
 * with no items set.
 */
package com.pritelix.mevideos.app.module.Video;

import android.text.TextUtils;

import com.pritelix.mevideos.app.bean.http.search.SearchAllBean;
import com.pritelix.mevideos.app.module.Video.binder.SearchArticleBinder;
import com.pritelix.mevideos.app.module.Video.binder.SearchArticleNoImgBinder;
import com.pritelix.mevideos.app.module.Video.binder.SearchResultTypesBinder;
import com.pritelix.mevideos.app.module.Video.binder.SearchSeminarItemBinder;
import com.pritelix.mevideos.app.module.Video.binder.SearchUserItemBinder;
import com.pritelix.mevideos.app.module.Video.binder.SearchVideoItemBinder;
import com.pritelix.mevideos.app.module.course.binder.SearchCourseItemBinder;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.Linker;
import me.drakeet.multitype.MultiTypeAdapter;

public class MultiTypeAdapterFactory{
    /**
     * Types 1 to 5 each map to one single-kind adapter; any other value, 0 or negative included,
     * falls through to the mixed adapter built from list.
     */
    public static MultiTypeAdapter getAdapter(int type, Items list){
        if (type == 1){
            return createVideoAudioAdapter();
        }else if (type == 2){
            return createArticleAdapter();
        }else if (type == 3){
            return createCourseAdapter();
        }else if (type == 4){
            return createSeminarlAdapter();
        }else if (type == 5){
            return createUserAdapter();
        }
        return createAllAdapter(list);

    }

    private static MultiTypeAdapter createUserAdapter() {
        final MultiTypeAdapter adapter = new MultiTypeAdapter( );
        adapter.register(SearchAllBean.class, new SearchUserItemBinder());
        return adapter;
    }

    private static MultiTypeAdapter createSeminarlAdapter() {
        final MultiTypeAdapter adapter = new MultiTypeAdapter( );
        adapter.register(SearchAllBean.class, new SearchSeminarItemBinder());
        return adapter;
    }

    private static MultiTypeAdapter createCourseAdapter() {
        final MultiTypeAdapter adapter = new MultiTypeAdapter( );
        adapter.register(SearchAllBean.class, new SearchCourseItemBinder(1));
        return adapter;
    }

    private static MultiTypeAdapter createArticleAdapter() {
        final MultiTypeAdapter adapter = new MultiTypeAdapter( );
        // Index 0 selects the no-image article binder and index 1 the binder with an image,
        // following their order in to(...).
        adapter.register(SearchAllBean.class)

                .to(new SearchArticleNoImgBinder(2),
                        new SearchArticleBinder(1))

                // using an implementation of Linker interface

                .withLinker(new Linker< SearchAllBean >( ) {
                    @Override
                    public int index(SearchAllBean s) {
                        int val = 0;
                        // An item with a non-empty cover URL gets 1; a null or empty URL keeps 0,
                        // since TextUtils.isEmpty treats both as empty.
                        if (!TextUtils.isEmpty(s.getCoverUrl()) ){
                            val = 1;
                        }
                        return val;
                    }
                });
        return adapter;
    }

    private static MultiTypeAdapter createVideoAudioAdapter() {
        final MultiTypeAdapter adapter = new MultiTypeAdapter( );
        adapter.register(SearchAllBean.class, new SearchVideoItemBinder());
        return adapter;
    }

    private static MultiTypeAdapter createAllAdapter(Items list) {
        final MultiTypeAdapter adapter = new MultiTypeAdapter( );
        // This is the only builder that attaches the given list to the adapter.
        adapter.setItems(list);
        adapter.register(SearchAllBean.class)
                .to(new SearchVideoItemBinder(),
                        new SearchArticleBinder(2),
                        new SearchArticleNoImgBinder(1),
                        new SearchCourseItemBinder(1),
                        new SearchSeminarItemBinder(),
                        new SearchUserItemBinder(),
                        new SearchResultTypesBinder()
                )

                // using an implementation of Linker interface

                .withLinker(new Linker<SearchAllBean>( ) {
                    @Override
                    public int index(SearchAllBean s) {
                        // Branches are checked in order and the first match wins. So an item with
                        // both a video id and an article id shows as video, and a non-empty me id
                        // beats course and seminar ids. Returned values index the binders above: 0
                        // video, 1 article with image, 2 article without, 3 course, 4 seminar, 5
                        // user, 6 result types. Example: an empty video id, article id 12 and an
                        // empty cover give 2. An item matching nothing falls back to 0.
                        int val=0;
                        if (!TextUtils.isEmpty(s.getVideoId()) ){
                            val = 0;
                        }else if (s.getArticleId()>0 && !TextUtils.isEmpty(s.getCoverUrl())){
                            val = 1;
                        }else if (s.getArticleId()>0 && TextUtils.isEmpty(s.getCoverUrl())){
                            val = 2;
                        }else if (!TextUtils.isEmpty(s.getMeId())){
                            val = 5;
                        }else if (s.getCourseId()>0){
                            val = 3;
                        }else if (s.getSeminarId()>0){
                            val = 4;
                        } else if (s.getAddResultType()>0){
                            val = 6;
                        }else if (s.getType() != 0){
                            val = 1;
                        }
                        return val;
                    }
                });
        return adapter;
    }

}
