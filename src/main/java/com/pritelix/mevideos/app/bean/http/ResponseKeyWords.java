/*
 * Response wrapper extending BaseHttpBean whose words list holds SearchHot items. A nested
 * WordsBean also models a keyword entry, with id, keyword, operator, date and seq all typed as
 * String, but the words field does not use it.
 */
package com.pritelix.mevideos.app.bean.http;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;
import com.pritelix.mevideos.app.module.Video.binder.SearchHot;

import java.util.List;

public class ResponseKeyWords extends BaseHttpBean {

    /**
     * Null until setWords runs; the getter returns this same list.
     */
    private List<SearchHot> words;

    public void setWords(List<SearchHot> words) {
        this.words = words;
    }

    public List<SearchHot> getWords() {
        return words;
    }

    public static class WordsBean {

        private String createDate;
        private String id;
        private String keyWord;
        private String operator;
        /**
         * seq is a String, so two values compare as text, and "10" sorts before "9".
         */
        private String seq;

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getId() {
            return id;
        }

        public String getKeyWord() {
            return keyWord;
        }

        public String getOperator() {
            return operator;
        }

        public String getSeq() {
            return seq;
        }
    }
}
