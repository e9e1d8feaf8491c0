/*
 * xUtils table row linking a cache path to an app name, package and description.
 */
package com.obvivex.onekeyclean.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "APPPath")
public class APPPath {
    /**
     * Primary key not generated by the database, so each row needs its own path.
     */
    @Column(autoGen = false, isId = true, name = "_cahe_path")
    public String path;
    @Column(name = "_appName")
    public String names;
    @Column(name = "_packeName")
    public String packages;
    @Column(name = "_des")
    public String des;

    @Override
    public String toString() {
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

    /**
     * No-argument constructor for xUtils to build rows when reading.
     */
    public APPPath() {
    }

}
