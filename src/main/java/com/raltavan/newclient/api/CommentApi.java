/*
 * Submits a customer comment, fetches the data used to build one, and requests a share link. Each
 * method posts a new map to a fixed path and parses the reply into CanShare, CommentsParamsMoudle
 * or ShareUrlModel. getShareUrl reads the company code, user code and mobile from
 * UserSession.getLoginUser().
 */
package com.raltavan.newclient.api;

import com.raltavan.newclient.base.HttpRequester;
import com.raltavan.newclient.entity.CommentContent;
import com.raltavan.newclient.model.CanShare;
import com.raltavan.newclient.model.CommentsParamsMoudle;
import com.raltavan.newclient.model.ShareUrlModel;
import com.raltavan.newclient.util.UserSession;

import java.util.HashMap;
import java.util.List;

public class CommentApi extends HttpRequester {
    private static final CommentApi instance = new CommentApi();

    public static final CommentApi getInstance() {
        return instance;
    }

    /**
     * The fields of commentContent are copied out into the separate keys comment, rank and tags,
     * so commentContent must not be null.
     */
    public CanShare addComment(String companyCode, String commentatorPartyType, String commentatorPartyCode, String commentedPartyType, String commentType, String commentRank, String sourceCode, boolean isAnonymous, List<String> clerkCodes, CommentContent commentContent, String courseCardName) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("commentatorPatyType",commentatorPartyType);
        params.put("commentatorPatyCode",commentatorPartyCode);
        params.put("commentedPartyType", commentedPartyType);
        params.put("companyCode",companyCode);
        params.put("commentType",commentType);
        params.put("commentRank",commentRank);
        params.put("sourceCode",sourceCode);
        params.put("isAnonymous",isAnonymous);
        params.put("clerksCode", clerkCodes);
        params.put("comment", commentContent.getComment());
        params.put("rank",commentContent.getRank());
        params.put("tags",commentContent.getTags());
        params.put("courseCardName", courseCardName);
        // sourceCode is sent twice: once as sourceCode and again as courseCardCode.
        params.put("courseCardCode", sourceCode);

        String result = post("/client/customer/comment/add", params);
        return CanShare.getModelFromJson(result);
    }

    public CommentsParamsMoudle getCommentParams(String code) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("code", code);
        // The parameters come from the course card log comment path, keyed by a single code.
        String result = post("/client/card/courseCardLog/comment",params);
        return CommentsParamsMoudle.getBaseModelFromJson(result);
    }

    public ShareUrlModel getShareUrl() {
        HashMap<String,Object> params = new HashMap<>();
        // The shared resource is the user's default company with type FENXIANGYOULI, objName
        // carries the user's mobile, and comments is always an empty string.
        params.put("resourcesCode", UserSession.getLoginUser().getDefaultCompanyCode());
        params.put("resourcesType","FENXIANGYOULI");
        params.put("createBy",UserSession.getLoginUser().getCode());
        params.put("createPartyType","CUSTOMER");
        params.put("comments","");
        params.put("objName",UserSession.getLoginUser().getMobile());
        String result = post("/client/shares/addResource",params);
        return ShareUrlModel.getFromJson(result);
    }

}
