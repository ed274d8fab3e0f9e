/*
 * Creates view holders of a given class by reflection and checks whether an object is such a
 * holder.
 */
package eu.ralravik.RalraVik_cz.view.util;

import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ClassViewHolderFactory<H> implements ViewHolderFactory<H> {

    private final Class<? extends H> holderClass;

    public ClassViewHolderFactory(Class<? extends H> holderClass) {
        this.holderClass = holderClass;
    }

    @Override
    public H makeViewHolder(View v, ViewGroup parent) {
        try {
            // Only public constructors are searched, and one taking exactly (View, ViewGroup) wins
            // over the single-View fallback.
            for (Constructor<?> constructor : holderClass.getConstructors()) {
                Class<?>[] parameters = constructor.getParameterTypes();
                if (parameters.length == 2 && parameters[0] == View.class && parameters[1] == ViewGroup.class) {
                    // holderClass extends H, so the created holder can be returned as H.
                    return (H) constructor.newInstance(v, parent);
                }
            }
            // Without a matching two-argument constructor, a public (View) constructor is
            // required; otherwise NoSuchMethodException is wrapped and rethrown.
            return (H) holderClass.getConstructor(View.class).newInstance(v);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            // Rethrows the exception thrown inside the holder's constructor rather than the
            // reflection wrapper.
            throw new RuntimeException(e.getCause());
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean isHolderValid(Object holder) {
        // True for holderClass and its subclasses; a null holder throws NullPointerException.
        return holderClass.isAssignableFrom(holder.getClass());
    }


}
