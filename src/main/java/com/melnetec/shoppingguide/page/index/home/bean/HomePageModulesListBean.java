/*
 * Groups one home page module: its name and type strings, its HomePageModulesInfoBean layout
 * settings and its list of HomePageModulesDataBean entries, each stored and returned as is.
 */
package com.melnetec.shoppingguide.page.index.home.bean;

import java.util.List;

public class HomePageModulesListBean {

    /**
     * Unlike the info bean, these fields have no initializers, so every getter returns null until
     * its setter runs.
     */
    private String module_name;
    private String module_type;

    private HomePageModulesInfoBean module_info;
    private List<HomePageModulesDataBean> module_data;

    public List<HomePageModulesDataBean> getModule_data() {
        return module_data;
    }

    public void setModule_data(List<HomePageModulesDataBean> module_data) {
        this.module_data = module_data;
    }

    public HomePageModulesInfoBean getModule_info() {
        return module_info;
    }

    public void setModule_info(HomePageModulesInfoBean module_info) {
        this.module_info = module_info;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public String getModule_type() {
        return module_type;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }
}
