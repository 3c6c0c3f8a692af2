/*
 * Wraps the JSON "playUrl" list of BbVideoPlayUrl entries and fills in each entry's validTime from
 * its timeout plus a base time passed in by the caller.
 */
package com.yixia.ytb.datalayer.entities.media;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BbVideoPlayWrapper implements Serializable{
	private static final long serialVersionUID = 713229782980798680L;
	@SerializedName("playUrl")
	@Expose
	private List<BbVideoPlayUrl> bbVideoPlayUrl = null;
    
	public BbVideoPlayWrapper() {
	}

    public List<BbVideoPlayUrl> getBbVideoPlayUrl() {
        return bbVideoPlayUrl;
    }

    public void setBbVideoPlayUrl(List<BbVideoPlayUrl> bbVideoPlayUrl) {
        this.bbVideoPlayUrl = bbVideoPlayUrl;
    }

    /**
     * Copies the list into a new ArrayList only when it is non-empty, so the entries themselves
     * stay shared with orgMedia; a null or empty source leaves the list null.
     */
    public BbVideoPlayWrapper(BbVideoPlayWrapper orgMedia) {
        if(orgMedia != null){
            if(orgMedia.getBbVideoPlayUrl()!=null&&!orgMedia.getBbVideoPlayUrl().isEmpty())
                bbVideoPlayUrl=new ArrayList<>(orgMedia.getBbVideoPlayUrl());
        }
    }

    /**
     * 设置timeout的初始化时间，实际有效时间=timeout+初始化时间
     */
    public void setValidTime(long time){
        if(bbVideoPlayUrl!=null&&!bbVideoPlayUrl.isEmpty())
            for(BbVideoPlayUrl url:bbVideoPlayUrl){
                // Stamps only entries with a positive timeout and a validTime below 1000000000;
                // for example, timeout 300 and time 5000 give validTime 5300.
                if(url!=null&&url.getTimeout()>0&&url.getValidTime()<1000000000){
                    url.setValidTime(url.getTimeout()+time);
                }
            }
    }
}
