/*
 * Binds fields marked with ViewAttrs to Android views by reflection. innerInitialize gathers the
 * annotated fields of the target and its superclasses through readAttrs. For each field it finds
 * the view by id in an Activity, View or Window container, attaches the listeners the annotation
 * names, fills TextView text from the first data object, and then stores the view in the field.
 * Listener lookup reads other annotated fields of the same target, so those fields must already
 * hold values when binding runs. A field type that cannot hold the found view raises
 * IllegalArgumentException; other reflection failures are swallowed.
 */
package com.elvedex.common.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 根据ViewAttrs 通过反射完成控件绑定
 */
public class ViewInitializer {

    static final String TAG = ViewInitializer.class.getSimpleName();

    private static final Logger logger = LoggerFactory.getLogger("ViewInitializer");

    /**
     * 为控件及其属性赋值 含有id的都会初始化
     *
     * @param realData 真实数据 实体
     */
    public static void initialize(Object target, View view, Object... realData) {

        // Views are searched under the given root view; target must be non-null because readAttrs
        // dereferences it before any exception handling.
        innerInitialize(target, view, realData);
    }

    /**
     * 为activity初始化控件及其属性
     *
     * @param target   active 真实类，为null时使用activity
     * @param activity 为null时不做处理
     */
    public static void initialize(Object target, Activity activity, Object... realData) {
        // A null activity binds nothing; a null target makes the activity both the owner of the
        // annotated fields and the container searched for views.
        if (activity != null) {
            innerInitialize(target == null ? activity : target, activity, realData);
        }
    }

    /**
     * The Activity-typed argument selects the Activity overload, so the activity itself becomes
     * the target.
     */
    public static void intialize(Activity activity, Object... realData) {
        initialize(null, activity, realData);
    }

    private static void innerInitialize(Object target, Object runtimeContainer, Object... realData) {

        // This runs outside the try, so a null target raises NullPointerException to the caller;
        // the same list is passed to applyListeners so listener names resolve against these
        // fields.
        List<Map.Entry<ViewAttrs, Field>> attrs = readAttrs(target);
        try {
            for (Map.Entry<ViewAttrs, Field> entry : attrs) {
                ViewAttrs viewAttrs = entry.getKey();
                Field field = entry.getValue();
                // An id of -1, the annotation default, skips binding; such a field can still serve
                // as a named listener for other views.
                if (viewAttrs.id() == -1) {
                    continue;
                }
                // A missing view or an unsupported container yields null; the field keeps its
                // current value and binding moves on to the next field.
                View view = findViewById(runtimeContainer, viewAttrs.id());
                if (view == null) {
                    logger.info("无法找到id为" + viewAttrs.id() + "的View，变量名为:" + field.getName());
                    continue;
                }
                // Listeners are set before the field is assigned, so a listener field bound by id
                // in this same loop is only visible if it came earlier in the list.
                applyListeners(target, view, viewAttrs.listeners(), attrs);
                applyAttrs(view, viewAttrs, realData);
                try {
                    // field.set rejects a view whose class is not assignable to the field type;
                    // the rethrow names the field, the declared type and the actual view class.
                    field.set(target, view);
                } catch (IllegalArgumentException e) {
                    throw new IllegalArgumentException(
                            "无法为名为" + field.getName() + "的变量赋值，由于定义的变量类型为"
                                    + field.getType().getCanonicalName() + " 而实际类型为:"
                                    + view.getClass().getCanonicalName());
                }
            }
        } catch (IllegalArgumentException e) {
            // Any other exception from listeners, binding or field access ends the whole loop
            // silently, so fields after the failing one stay unbound.
            throw e;
        } catch (Exception e) { /*其他异常忽略*/}
    }

    /**
     * Only these three container types are searched; any other container returns null.
     */
    private static View findViewById(Object container, int id) {
        if (container instanceof Activity) {
            return ((Activity) container).findViewById(id);
        } else if (container instanceof View) {
            return ((View) container).findViewById(id);
        } else if (container instanceof Window) {
            return ((Window) container).findViewById(id);

        }
        return null;
    }

    /**
     * 控件监听器
     *
     * @param target    监听器实现类
     * @param targetV   目标监听控件
     * @param listeners 监听器名称数组：this表示target本身，其他值匹配listenerName相同的变量
     * @throws Exception
     */
    private static void applyListeners(Object target, View targetV, String[] listeners,
                                       List<Map.Entry<ViewAttrs, Field>> attrs) throws Exception {
        // A null view or a null name array leaves the view unchanged.
        if (targetV == null || listeners == null)
            return;

        // Names are handled in order. Example: {"this", "touch"} with a target implementing
        // OnClickListener and a field whose listenerName is "touch" holding an OnTouchListener
        // gives the view both listeners.
        for (String listener : listeners) {
            if ("this".equals(listener)) { // 如果是this 则表示target即当前类即监听器
                setListener(targetV, target);
            } else { //是现成的监听器
                for (Map.Entry<ViewAttrs, Field> entry : attrs) {
                    ViewAttrs viewAttrs = entry.getKey();
                    Field field = entry.getValue();
                    // An empty listenerName never matches, and field values are read at call time;
                    // several matches for the same listener type leave the last one set.
                    if (!TextUtils.isEmpty(viewAttrs.listenerName()) && viewAttrs
                            .listenerName().equals(listener) && field.get(target) != null) {
                        setListener(targetV, field.get(target));
                    }
                }
            }
        }
    }

    private static void setListener(View targetV, Object listener) {
        // Only the first interface matched in this order is used, so an object implementing both
        // OnClickListener and OnTouchListener becomes only the click listener; objects
        // implementing none are ignored.
        if (listener instanceof View.OnClickListener) {
            targetV.setOnClickListener(((View.OnClickListener) listener));
        } else if (listener instanceof View.OnTouchListener) {
            targetV.setOnTouchListener(((View.OnTouchListener) listener));
        } else if (listener instanceof View.OnFocusChangeListener) {
            targetV.setOnFocusChangeListener(((View.OnFocusChangeListener) listener));
        } else if (listener instanceof View.OnKeyListener) {
            targetV.setOnKeyListener(((View.OnKeyListener) listener));
        }
    }

    /**
     * 反射获取ViewAttrs属相信息
     *
     * @param target 当前类（Actvity）
     * @return 包装ViewAttrs和对应Field的集合
     */
    private static List<Map.Entry<ViewAttrs, Field>> readAttrs(Object target) {

        List<Map.Entry<ViewAttrs, Field>> attrs = new ArrayList<>();
        // The walk goes from the runtime class up to, but not including, Object, so subclass
        // fields come before superclass fields; getDeclaredFields gives no fixed order within a
        // class.
        for (Class<?> cls = target.getClass(); cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                ViewAttrs viewAttrs = field.getAnnotation(ViewAttrs.class);
                if (viewAttrs == null) continue;
                // Private fields can then be read and written by field.get and field.set.
                field.setAccessible(true);
                attrs.add(new AbstractMap.SimpleEntry<>(viewAttrs, field));
            }
        }
        return attrs;
    }

    /**
     * 实际绑定属性值
     *
     * @param view     目标对象
     * @param viewAttrs 属性及监听代理类
     * @param realData 实际数据 任意类型
     * @throws Exception
     */
    static void applyAttrs(View view, ViewAttrs viewAttrs, Object... realData) throws Exception {

        bindValue(view, viewAttrs, realData);
    }

    /**
     * TextView限制性变量替换
     *
     * @param view
     * @param viewAttrs
     */
    private static void bindValue(View view, ViewAttrs viewAttrs, Object... realData) {
        // Only TextViews are filled, only when at least one data object is passed, and only
        // realData[0] is ever read.
        if (!(view instanceof TextView))
            return;
        if (realData == null || realData.length == 0)
            return;
        String rawValue = viewAttrs.variable();
        if (!TextUtils.isEmpty(rawValue)) {

            String diyFormat = null;
            // variable has the form path or path@resName. Example: "user.name@fmt" with string
            // resource fmt "Hi %s" and realData[0].getUser().getName() returning "Li" sets the
            // text "Hi Li".
            String[] array = rawValue.split("@");
            // Only exactly two parts use a format; with more than one @ the format is dropped, but
            // the path is still array[0].
            if (array.length == 2) { //如果包含 @ 则表示使用了 define
                Context context = view.getContext();
                int resId = context.getResources().getIdentifier(array[1], "string", context.getPackageName());
                // getIdentifier returns 0 when no string resource has that name, and the value is
                // then shown unformatted.
                if (resId != 0) {
                    diyFormat = context.getString(resId);
                } else {
                    logger.error("无法找到名为" + array[1] + "的资源id");
                }
            }
            //获取属性值
            rawValue = array[0];
            Object realV = realData[0];
            // Each dot-separated segment is resolved on the previous result; once one yields null,
            // later ones also yield null and the text is left unchanged.
            String[] subNames = rawValue.split("\\.");
            for (String subName : subNames) {
                realV = getFieldValue(subName, realV);
            }
            if (realV != null) {
                String ret = diyFormat != null ? String.format(diyFormat,
                        realV.toString()) : realV.toString();
                ((TextView) view).setText(ret);
            }
        }
    }

    /**
     * 反射获取声明对象的getXXX值
     *
     * @param name 变量名或者类成员（需要要实现get方法或者public变量）
     * @param obj
     * @return
     */
    private static Object getFieldValue(String name, Object obj) {
        Object rawValue = null;
        boolean isSuccess = false;
        try { // 优先反射实例参数的get方法
            // Matching ignores case and covers inherited public methods, so "name" finds getName
            // or getNAME; if several match, the last one invoked wins.
            String getFieldName = "get" + name;
            Method[] methods = obj.getClass().getMethods();
            for (Method method : methods) {
                if (method.getName().equalsIgnoreCase(getFieldName)) {
                    isSuccess = true;
                    // A matching method that takes parameters throws here and ends the getter
                    // search, but the field lookup below still runs.
                    rawValue = method.invoke(obj);
                }
            }
        } catch (Exception e) {
        }
        try {
            // The public field is consulted only when no getter gave a non-null value, and
            // getField needs the exact public name.
            if (rawValue == null) { //如果get方法获取不到，则使用变量名
                Field field = obj.getClass().getField(name);
                if (field != null) {
                    isSuccess = true;
                    rawValue = field.get(obj);
                }
            }
        } catch (Exception e) {
        }
        // isSuccess becomes true once a getter name matched, even if it returned null, so this
        // logs only when neither a getter nor a public field was found; a null obj also ends up
        // here because both lookups throw.
        if (!isSuccess) {
            String logStr = "找不到名为" + name + "的变量，该变量是否为public或者实现了get方法？";
            logger.info(logStr);
        }
        return rawValue;
    }
}
