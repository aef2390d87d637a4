/*
 * Three static nested value classes: one carries a search string, one an int, and one has no
 * fields, so only its type conveys anything.
 */
package com.pritelix.mevideos.app.bean.eventbus;

/**
 * Description: EventBus的消息类型
 */
public class EventBusBoss {
    public static class notifySearchContnt{
        public String searchContent;
        public notifySearchContnt(String searchContent){
            this.searchContent = searchContent;
        }
    }

    public static class SearchAllResultNotity{
        public int types;
        public SearchAllResultNotity(int type){
            this.types=type;
        }
    }

    public static class notifyLoginClose{
    }
}
