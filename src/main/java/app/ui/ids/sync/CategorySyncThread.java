/*
 * A thread holding one CategoryReplicate that, when started, passes it to the CloudApi singleton's
 * replicateCategory.
 */
package app.ui.ids.sync;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.replicate.model.CategoryReplicate;

final class CategorySyncThread extends Thread {
    final CategoryReplicate category;
    CategorySyncThread(CategoryReplicate category){
        this.category = category;
    }
    public void run(){
        CloudApi.getInstance().replicateCategory(this.category);
    }
}
