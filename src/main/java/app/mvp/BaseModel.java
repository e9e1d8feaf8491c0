package app.mvp;

/**
 * Model side of a screen's presenter pair; BaseActivity creates it from its type argument.
 */
public class BaseModel {
}
