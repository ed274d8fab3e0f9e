package eu.ralravik.RalraVik_cz.view.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.javalib.data.ModelTransformer;

/**
 * Transforms the model and hands the result to the wrapped manager; the transformer is recycled
 * once the view is filled.
 */
public class ModelTransformConvertViewManager<M, T> implements ConvertViewManager<M> {

    private final ModelTransformer<M, T> modelTransformer;
    private final ConvertViewManager<T> convertViewManager;

    public ModelTransformConvertViewManager(ModelTransformer<M, T> modelTransformer, ConvertViewManager<T> convertViewManager) {
        this.modelTransformer = modelTransformer;
        this.convertViewManager = convertViewManager;
    }

    @Override
    public View getView(Context context, ViewGroup parent, View convertView, M model) {
        View view = convertViewManager.getView(context, parent, convertView, modelTransformer.transform(model));
        modelTransformer.recycle();
        return view;
    }
}
