package com.elrevel.shoppingguide.page.index.home.obj;

/**
 * One module of the home pick page: its title and its data as a JSON string.
 */
public class HomePickData {
    private String moduleTitle;
    private String moduleDataJsonStr;

    public HomePickData(String moduleTitle, String moduleDataJsonStr) {
        this.moduleTitle = moduleTitle;
        this.moduleDataJsonStr = moduleDataJsonStr;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public String getModuleDataJsonStr() {
        return moduleDataJsonStr;
    }
}
