// Stand-in for ARouter's @Route (com.alibaba.android.arouter, not served here): the path an activity
// is known by; nothing here routes by it.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface Route {
    String path();
}
