package com.norronia.mall.base

import json.JsonKey

/**
 * 카테고리 상품 리스트 데이터
 *  @property foodList 식품 카테고리 데이터 리스트
 *  @property lifeList 생활용품 카테고리 데이터 리스트
 *  @property recommendList 추천 카테고리 데이터 리스트
 *  @property specialList 전문관 카테고리 데이터 리스트
 */
data class CategoryDataList(
    @field:JsonKey("FOOD")
    var foodList: List<DefaultItemData>,

    @field:JsonKey("LIFE")
    var lifeList: List<DefaultItemData>,

    @field:JsonKey("RECOMMEND")
    var recommendList: List<DefaultItemData>,

    @field:JsonKey("SPECIAL")
    var specialList: List<DefaultItemData>,
)
