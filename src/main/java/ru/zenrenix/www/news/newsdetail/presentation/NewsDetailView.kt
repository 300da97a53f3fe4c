/*
 * View contract for the news detail screen; it adds nothing to the base view over NewsDetailState.
 */
package ru.zenrenix.www.news.newsdetail.presentation

import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.news.newsdetail.domain.NewsDetailState

interface NewsDetailView : BaseView<NewsDetailState>
