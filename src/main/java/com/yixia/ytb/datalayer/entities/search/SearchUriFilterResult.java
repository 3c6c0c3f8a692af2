/*
 * Gson model for a link check result that keeps the raw status string and reads it as a blocking
 * flag.
 */
package com.yixia.ytb.datalayer.entities.search;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchUriFilterResult {

      //2表示链接屏蔽
      @Expose
      @SerializedName("status")
      String status;

      public String getStatus() {
        return status;
      }

      /**
       * TextUtils.equals tolerates null, so a missing status gives false, and only the exact
       * string "2" gives true.
       */
      public boolean isBlockUri(){
          return TextUtils.equals("2",status);
      }

      public void setStatus(String status) {
        this.status = status;
      }
}
