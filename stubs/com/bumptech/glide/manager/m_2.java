// Stand-in for a Glide internal with no public name (a marker interface that its classes implement).
package com.bumptech.glide.manager;

public interface m_2 {
}
