package com.norronia.mall.base

import com.google.gson.annotations.SerializedName

/**
 * 카테고리 상품 리스트 데이터
 *  @property foodList 식품 카테고리 데이터 리스트
 *  @property lifeList 생활용품 카테고리 데이터 리스트
 *  @property recommendList 추천 카테고리 데이터 리스트
 *  @property specialList 전문관 카테고리 데이터 리스트
 */
data class CategoryDataList(
    @field:SerializedName("FOOD")
    var foodList: List<DefaultItemData>,

    @field:SerializedName("LIFE")
    var lifeList: List<DefaultItemData>,

    @field:SerializedName("RECOMMEND")
    var recommendList: List<DefaultItemData>,

    @field:SerializedName("SPECIAL")
    var specialList: List<DefaultItemData>,
)
