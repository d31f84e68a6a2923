/*
 * Response grouping help topics into game, comment and faq lists, all sharing HelpModel entries of
 * id, tagname and showtype.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class GetHelpResponse extends BaseResponse<GetHelpResponse.Data> {
    /**
     * Data and HelpModel are non-static inner classes, tied to an enclosing GetHelpResponse
     * instance.
     */
    public class Data {
        public List<HelpModel> game;
        public List<HelpModel> comment;
        public List<HelpModel> faq;
    }

    public class HelpModel {
        public String id;
        public String tagname;
        public String showtype;
    }
}
