package com.belreto.en.RallaVikToDo.waiter.adapter

import android.view.DragEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft
import com.belreto.qbitsapp.todo.cams.R

/**
 * Moves an OrderDraft between the SplitAdapters of rvTop and rvBottom, and shows or hides the
 * empty-list labels through the listener.
 */
class DragListener(private val listener: EmptyListListener) : View.OnDragListener {

    /**
     * This is set on a drop and cleared when a new drag starts, so after a drop the visibility
     * restore below is skipped for the rest of that drag.
     */
    private var dropped = false

    override fun onDrag(v: View, event: DragEvent): Boolean {
        if (event.action == DragEvent.ACTION_DRAG_STARTED) {
            dropped = false
        }
        if (event.action == DragEvent.ACTION_DROP) {
            dropped = true
            // A value of -1 means append to the end. It is only replaced when the drop lands on an
            // item.
            var position = -1

            // Obtiene el view del elemento que se movio en un inicio
            val draggedView = event.getLocalState() as View

            // Determina el layout del recycler view donde se va a realizar el drop
            val containerView = v.id

            // Solo se procesa el drop sobre un elemento, un recycler view o un texto de lista vacia
            if (containerView == R.id.frame_layout_item ||
                containerView == R.id.tvEmptyListTop ||
                containerView == R.id.tvEmptyListBottom ||
                containerView == R.id.rvTop ||
                containerView == R.id.rvBottom) {
                val rvTarget: RecyclerView
                // Determina el layout donde se esta soltando el elemento para agregarlo al recycler view
                if (containerView == R.id.tvEmptyListTop || containerView == R.id.rvTop) {
                    rvTarget = v.rootView.findViewById(R.id.rvTop)
                } else if (containerView == R.id.tvEmptyListBottom || containerView == R.id.rvBottom) {
                    rvTarget = v.rootView.findViewById(R.id.rvBottom)
                } else {
                    rvTarget = v.parent as RecyclerView
                    // An item's tag holds its adapter position, so the dragged draft is inserted
                    // at that index.
                    position = v.tag as Int
                }

                // El recycler view donde se encontraba el elemento antes de ser soltado
                val rvLocation = draggedView.parent as RecyclerView

                // El adapter donde se encontraba el elemento antes de ser soltado
                val rvLocationAdapter = rvLocation.adapter as SplitAdapter

                // guarda la posicion del elemento antes de ser soltado
                val location = draggedView.tag as Int

                // Obtiene el elemento que se solto del adapter remote
                val rID = rvLocation.id
                // The draft is read before removeAt, because removal shifts the later indices.
                val listRemove: OrderDraft = rvLocationAdapter.list[location]

                // Actualiza el adapter donde estaba primero el elemento
                val listremove = rvLocationAdapter.list
                // Source and target can be the same adapter. Removal runs first, so the insert
                // index then applies to the shortened list.
                listremove.removeAt(location)
                rvLocationAdapter.updateList(listremove)
                rvLocationAdapter.notifyDataSetChanged()

                // Actualiza o añade el elemento al adapter o lista en donde se solto
                val rvAdapter = rvTarget.adapter as SplitAdapter
                val listAdd = rvAdapter.list

                if (position >= 0) {
                    listAdd.add(position, listRemove)
                } else {
                    listAdd.add(listRemove)
                }

                rvAdapter.updateList(listAdd)
                rvAdapter.notifyDataSetChanged()

                // Si el adapter del cual se quito quedo sin elementos pone visible el layout
                if (rID == R.id.rvBottom && rvLocationAdapter.itemCount < 1) {
                    listener.setEmptyListBottom(true)
                }

                // Si el adapter donde se puso es el que estaba vacio al inicio oculta el layout
                if (containerView == R.id.tvEmptyListBottom) {
                    listener.setEmptyListBottom(false)
                }
                if (rID == R.id.rvTop && rvLocationAdapter.itemCount < 1) {
                    listener.setEmptyListTop(true)
                }
                if (containerView == R.id.tvEmptyListTop) {
                    listener.setEmptyListTop(false)
                }
            }
        }

        // Si no se dropeo se regresa a su posicion original el elemento
        if (!dropped) {
            // The local state can be null, for example when the drag came from another activity,
            // so the restore only runs when a view is present.
            if (event.localState != null) {
                (event.localState as View).visibility = View.VISIBLE
            }
        }

        // Returning true for every event keeps this view receiving the rest of the drag events.
        return true
    }

}
