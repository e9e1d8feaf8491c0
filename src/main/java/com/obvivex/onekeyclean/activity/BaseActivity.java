/*
 * Generic base for activities built on a presenter and a model. onCreate sets the subclass layout
 * and creates both objects from the class's type arguments via CommonUtils. It binds them to this
 * activity, then calls initView, setListener and initData in that order. onDestroy unbinds the
 * presenter again.
 */
package com.obvivex.onekeyclean.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.mvp.BaseModel;
import app.mvp.WeakViewBinder;

import app.common.util.CommonUtils;

public abstract class BaseActivity<T extends WeakViewBinder,M extends BaseModel> extends AppCompatActivity {
    public T mPresenter;
    public M mModel ;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView ( getLayoutResId() );
        //获取泛型参数，即WeakViewBinder和BaseModel
        Object presenter = CommonUtils.newTypeArgument ( this, 0 );
        // If the created object has the wrong type or is null, the field stays null; the casts are
        // unchecked.
        if (presenter instanceof WeakViewBinder) {
            mPresenter = (T) presenter;
        }
        Object model = CommonUtils.newTypeArgument ( this, 1 );
        if (model instanceof BaseModel) {
            mModel = (M) model;
        }
        // Binding comes before the init hooks so they can already use the presenter; a null model
        // is still passed to bind.
        if (mPresenter != null) {
            mPresenter.bind ( mModel, this);
        }
        // Views must be found in initView before setListener attaches listeners to them.
        initView ();
        setListener ();
        initData ();
    }
    @Override
    public void onDestroy(){
        super.onDestroy ();
        if (mPresenter != null) {
            mPresenter.unbind ();
        }
    }
    public abstract int getLayoutResId();
    public abstract void initView();
    public abstract void setListener();
    public abstract void initData();
}
