package com.obvivex.onekeyclean.bean;

import f.b.h.d.a_2;
import f.b.h.d.b_2;

@b_2(name = "APPPath")
public class APPPath {
    /**
     * Table key. The path is not generated, so every row must be given a distinct path before
     * saving.
     */
    @a_2(autoGen = false, isId = true, name = "_cahe_path")
    public String path;
    @a_2(name = "_appName")
    public String names;
    @a_2(name = "_packeName")
    public String packages;
    @a_2(name = "_des")
    public String des;

    @Override
    public String toString() {
        // des is left out of this text.
        return "APPPath{path='" + path + '\''
                + ", names='" + names + '\''
                + ", packages='" + packages + '\''
                + '}';
    }

    public APPPath(String path, String names, String packages) {
        this.path = path;
        this.names = names;
        this.packages = packages;
    }

    public APPPath() {
    }

}
