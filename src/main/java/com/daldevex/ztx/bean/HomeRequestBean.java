/*
 * Models a reply of a result string plus a MessageBean holding a list of Content records with
 * msgType, msgTitle, msgDetail, objId, createDate, fromUser and imageTitle, all as strings.
 * Nothing here assigns any field, so getMessage() and then getContent() can each return null
 * unless a reflective mapper filled them.
 */
package com.daldevex.ztx.bean;

import org.mirevo.net.resp.IResponse;

import java.util.List;

public class HomeRequestBean implements IResponse {

    private String result;
    private MessageBean message;

    public String getResult() {
        return result;
    }

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {
        private List<Content> content;

        public List<Content> getContent() {
            return content;
        }
    }

    /**
     * Declared beside MessageBean rather than inside it, so it is referred to as
     * HomeRequestBean.Content.
     */
    public static class Content {
        private String msgType;
        private String msgTitle;
        private String msgDetail;
        private String objId;
        private String createDate;
        private String fromUser;
        private String imageTitle;

        public String getMsgType() {
            return msgType;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public String getMsgDetail() {
            return msgDetail;
        }

        public String getObjId() {
            return objId;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getFromUser() {
            return fromUser;
        }

        public String getImageTitle() {
            return imageTitle;
        }
    }
}
